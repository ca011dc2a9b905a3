/*
 * Holds the screens' fixed composable pieces as single shared instances. Each one is a
 * ComposableBlock around a lambda object from app.activation, built once when its holder object is
 * first used. The state factories go to rememberSaveable as its init functions.
 */
package screens

import app.activation.ScreenContent
import app.activation.StringStateProvider
import app.activation.UiContentLambda
import lambdas.ComposableBlock

/** activationScreen's fixed pieces. */
object ActivationSingletons {
    /** The scaffold's bottom bar. */
    @JvmField val topBar = ComposableBlock(ScreenContent.instance0)
}

/** The initial states of the activation code and its error, for rememberSaveable. */
object ActivationStateFactories {
    /**
     * RememberSaveable calls this only when it has no saved value to restore; the Any return type
     * lets Java pass it on as a plain Function0.
     */
    @JvmField val code: () -> Any = StringStateProvider.instance0

    @JvmField val error: () -> Any = StringStateProvider.instance1
}

/** The fixed pieces of the main screens, from app.activation's shared lambdas. */
object CaravanSingletons {
    /** mainScreen's bottom bar. */
    @JvmField val mainTopBar = ComposableBlock(ScreenContent.instance6)
    /**
     * Like mainTopBar, every field here is built together when CaravanSingletons is first used,
     * and the same block is then handed to every caller.
     */
    @JvmField val confirmIcon = ComposableBlock(ScreenContent.instance7)
    @JvmField val confirmTitle = ComposableBlock(ScreenContent.instance8)
    @JvmField val confirmText = ComposableBlock(ScreenContent.instance9)
    @JvmField val footerContent = ComposableBlock(ScreenContent.instance11)
    @JvmField val searchButtonLabel = ComposableBlock(ScreenContent.instance13)
    @JvmField val introNote = ComposableBlock(UiContentLambda.AudioPrivacyCard)
    @JvmField val grantButtonLabel = ComposableBlock(UiContentLambda.GrantPermissionsButton)
    @JvmField val settingsButtonLabel = ComposableBlock(UiContentLambda.AppSettingsButton)
    @JvmField val serviceInfo = ComposableBlock(UiContentLambda.ServiceStatusCard)
    @JvmField val startServiceLabel = ComposableBlock(UiContentLambda.StartServiceButton)
}

@file:OptIn(InternalComposeApi::class)

package app.activation

import androidx.compose.runtime.InternalComposeApi
import layoutkit.FillElement
import app.intercom.IntercomState
import app.intercom.Role
import app.ui.caravan.CaravanUiKt.bottomBar
import app.ui.caravan.CaravanUiKt.mainScreen
import arrangement.Arrangements
import arrangement.ColumnPolicies
import arrangement.SpacedArrangement
import arrangement.Spacers
import arrangement.VerticalArrangement
import callbacks.ActivationScreenRenderer
import errors.ComposeErrors
import graphics.ColorValues
import graphics.Shapes
import graphics.SolidFill
import kotlin.jvm.internal.Lambda
import lambdas.Materializers
import lambdas.SkippableContent
import material.AppColorScheme
import material.AppTypography
import material.ColorSchemeLocal
import material.IconComposables
import material.TextComposables
import material.TypographyLocal
import material.captionStyle
import material.iconTint
import material.secondaryText
import measure.MeasureRule
import modifier.Alignments
import modifier.DpModifiers
import modifier.HorizontalAlignment
import modifier.UiModifier
import node.NodeConstructor
import node.NodeFactories
import node.NodeSetter
import paths.PathRecorder
import resources.AppResources
import runtime.ActiveComposer
import runtime.ComposeContext
import runtime.ComposeHelpers
import runtime.LocalValue
import runtime.LocalsMap
import runtime.NodeApplier
import runtime.RuntimeFunctions
import runtime.UpdateScope
import runtime.currentLocals
import runtime.groupHash
import runtime.isSkipping
import runtime.skipGroup
import runtime.startGroup
import runtime.startNode
import style.TextAlignment
import text.TextStyleSpec
import vector.VectorDefaults
import vector.VectorImage
import vector.VectorImageBuilder

/**
 * Each shared instance renders one fixed piece of the screen, chosen by index. Index 12 shows the
 * intercom screen with fixed state. Any index above 12, which here means instance13, reaches the
 * else branch and draws the refresh icon.
 */
class ScreenContent(@JvmField val index: Int) : Lambda<Any>(2), ActivationScreenRenderer {
    /**
     * changed carries the composer's change flags, and every branch tests them before emitting
     * anything.
     */
    fun Content(composer: ComposeContext, changed: Int) {
        when (index) {
            0 -> {
                // Nothing changed: let the composer skip this group
                if ((changed and 0xb) == 2) {
                    val active = composer as ActiveComposer
                    if (active.isSkipping()) {
                        active.skipGroup()
                        return
                    }
                }
                bottomBar(composer, 0)
                return
            }
            1 -> {
                // A group is skipped only when the masked flags equal 2 and the composer also
                // reports it is skipping. If either test fails, the content is emitted again.
                if ((changed and 0xb) == 2) {
                    val active = composer as ActiveComposer
                    if (active.isSkipping()) {
                        active.skipGroup()
                        return
                    }
                }
                // Only the text is given. The other parameters are left null, zero or false, and
                // the three trailing integers are passed through unchanged.
                TextComposables.text(
                    "ANDROID_ID",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131070
                )
                return
            }
            2 -> {
                if ((changed and 0xb) == 2) {
                    val active = composer as ActiveComposer
                    if (active.isSkipping()) {
                        active.skipGroup()
                        return
                    }
                }
                // The second argument is the description text. The key icon in branch 5 and the
                // exit icon in branch 7 pass null there instead.
                IconComposables.icon(
                    AppResources.copyIcon(),
                    "Copiar al portapapeles",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
                return
            }
            3 -> {
                if ((changed and 0xb) == 2) {
                    val active = composer as ActiveComposer
                    if (active.isSkipping()) {
                        active.skipGroup()
                        return
                    }
                }
                TextComposables.text(
                    "Código de activación",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131070
                )
                return
            }
            4 -> {
                if ((changed and 0xb) == 2) {
                    val active = composer as ActiveComposer
                    if (active.isSkipping()) {
                        active.skipGroup()
                        return
                    }
                }
                // This is a fixed five-character sample code. Nothing in this branch reads or
                // checks user input.
                TextComposables.text(
                    "Ej. 3BC19",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131070
                )
                return
            }
            5 -> {
                if ((changed and 0xb) == 2) {
                    val active = composer as ActiveComposer
                    if (active.isSkipping()) {
                        active.skipGroup()
                        return
                    }
                }
                // The key icon is built once and cached
                var keyIcon: VectorImage? = AppResources.keyIcon
                if (keyIcon == null) {
                    // The four 24s make the drawing area and the nominal size equal, so the path
                    // coordinates below are used without scaling.
                    val builder = VectorImageBuilder("Filled.Key", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = VectorDefaults.DEFAULT_FILL_TYPE
                    val fill = SolidFill(ColorValues.DEFAULT_COLOR)
                    // The first subpath is the key's outline. It starts at (21,10), and the
                    // relative line of -8.35 ends at x 12.65, where the curve into the round head
                    // begins. The three 2-unit zigzag lines form the teeth.
                    val path = PathRecorder(3)
                    path.moveTo(21.0f, 10.0f)
                    path.horizontalLineRelative(-8.35f)
                    path.curveTo(11.83f, 7.67f, 9.61f, 6.0f, 7.0f, 6.0f)
                    path.curveToRelative(-3.31f, 0.0f, -6.0f, 2.69f, -6.0f, 6.0f)
                    path.reflectiveCurveToRelative(2.69f, 6.0f, 6.0f, 6.0f)
                    path.curveToRelative(2.61f, 0.0f, 4.83f, -1.67f, 5.65f, -4.0f)
                    path.horizontalLineTo(13.0f)
                    path.lineToRelative(2.0f, 2.0f)
                    path.lineToRelative(2.0f, -2.0f)
                    path.lineToRelative(2.0f, 2.0f)
                    path.lineToRelative(4.0f, -4.04f)
                    path.lineTo(21.0f, 10.0f)
                    path.close()
                    // The second subpath is a closed ring of radius 3 around (7,12), starting and
                    // ending at (7,15), inside the head.
                    path.moveTo(7.0f, 15.0f)
                    path.curveToRelative(-1.65f, 0.0f, -3.0f, -1.35f, -3.0f, -3.0f)
                    path.curveToRelative(0.0f, -1.65f, 1.35f, -3.0f, 3.0f, -3.0f)
                    path.reflectiveCurveToRelative(3.0f, 1.35f, 3.0f, 3.0f)
                    path.curveTo(10.0f, 13.65f, 8.65f, 15.0f, 7.0f, 15.0f)
                    path.close()
                    VectorImageBuilder.addPath(builder, path.nodes, fill)
                    keyIcon = builder.build()
                    // The built image is stored so later compositions reuse it instead of
                    // rebuilding the paths. The check above only rebuilds while the cached value
                    // is null.
                    AppResources.keyIcon = keyIcon
                }
                IconComposables.icon(
                    keyIcon,
                    null,
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
                return
            }
            6 -> {
                if ((changed and 0xb) == 2) {
                    val active = composer as ActiveComposer
                    if (active.isSkipping()) {
                        active.skipGroup()
                        return
                    }
                }
                bottomBar(composer, 0)
                return
            }
            7 -> {
                if ((changed and 0xb) == 2) {
                    val active = composer as ActiveComposer
                    if (active.isSkipping()) {
                        active.skipGroup()
                        return
                    }
                }
                IconComposables.icon(
                    AppResources.exitIcon(),
                    null,
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
                return
            }
            8 -> {
                if ((changed and 0xb) == 2) {
                    val active = composer as ActiveComposer
                    if (active.isSkipping()) {
                        active.skipGroup()
                        return
                    }
                }
                TextComposables.text(
                    "Salir y cerrar Caravaneando",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131070
                )
                return
            }
            9 -> {
                if ((changed and 0xb) == 2) {
                    val active = composer as ActiveComposer
                    if (active.isSkipping()) {
                        active.skipGroup()
                        return
                    }
                }
                TextComposables.text(
                    "Se detendrá el micrófono, se desconectará la red Wi-Fi Direct, se quitará la notificación y se cerrará la app por completo. " +
                            "¿Quieres salir?",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131070
                )
                return
            }
            10 -> {
                if ((changed and 0xb) == 2) {
                    val active = composer as ActiveComposer
                    if (active.isSkipping()) {
                        active.skipGroup()
                        return
                    }
                }
                val closeIcon: VectorImage = AppResources.closeIcon()
                val colorLocal: LocalValue = ColorSchemeLocal.LOCAL
                // Unlike the other icons, this one takes its tint from the colour scheme read from
                // the composition locals, so it follows the active theme.
                IconComposables.icon(
                    closeIcon,
                    "Cerrar aviso",
                    null,
                    ((composer as ActiveComposer).consume(colorLocal) as AppColorScheme).iconTint,
                    composer,
                    48,
                    4
                )
                return
            }
            11 -> {
                if ((changed and 0xb) == 2) {
                    val active = composer as ActiveComposer
                    if (active.isSkipping()) {
                        active.skipGroup()
                        return
                    }
                }
                val fill: FillElement = DpModifiers.FILL_MAX_WIDTH
                // The same 8 is passed both to the padding call below and to the spacing between
                // the column's children, so changing it affects both.
                val spacing = 8f
                val paddedModifier: UiModifier = DpModifiers.padding(fill, 20f, spacing)
                val alignment: HorizontalAlignment = Alignments.COLUMN_ALIGNMENT
                val topArrangement: VerticalArrangement = Arrangements.DEFAULT_VERTICAL
                val arrangement = SpacedArrangement(spacing)
                val active = composer as ActiveComposer
                // Column layout: measure policy, then the layout node itself
                active.startGroup(-483455358)
                val measurePolicy: MeasureRule = ColumnPolicies.measurePolicy(arrangement, alignment, active)
                // The groups opened here and the node started below stay open while the column's
                // children are emitted. No return may be added between them and the closing call
                // at the end of the branch.
                active.startGroup(-1323940314)
                val hash = active.groupHash
                val locals: LocalsMap = active.currentLocals()
                val nodeFactory: NodeConstructor = NodeFactories.CONSTRUCTOR
                val content: SkippableContent = Materializers.materializerOf(paddedModifier)
                // Column nodes need a NodeApplier. With any other applier the error is reported
                // first, and then a NullPointerException is thrown.
                if (active.applier !is NodeApplier) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                active.startNode()
                // On first composition a new node is built from the factory. On recomposition the
                // existing node is reused, and only its values are set again below.
                if (active.inserting) {
                    active.createNode(nodeFactory)
                } else {
                    active.useNode()
                }
                RuntimeFunctions.setNodeValue(active, measurePolicy, NodeFactories.SET_MEASURE_POLICY)
                RuntimeFunctions.setNodeValue(active, locals, NodeFactories.SET_LOCALS)
                val setKeyHash: NodeSetter = NodeFactories.SET_KEY_HASH
                // The key hash is written only when inserting or when it differs from the
                // remembered value, so an unchanged hash causes no update.
                if (active.inserting || active.rememberedValue() != hash) {
                    ComposeHelpers.updateKeyHash(hash, active, hash, setKeyHash)
                }
                ComposeHelpers.startContent(0, content, UpdateScope(active), active, 2058660585)
                // This modifier is used for the spacer drawn as a separator line. Its colour is
                // the scheme's outline at 60 percent alpha.
                val lineModifier: UiModifier = DpModifiers.height(fill, 1f)
                val colorLocal: LocalValue = ColorSchemeLocal.LOCAL
                Spacers.spacer(
                    DpModifiers.background(
                        lineModifier,
                        ColorValues.withAlpha((active.consume(colorLocal) as AppColorScheme).outline, 0.6f),
                        Shapes.DEFAULT
                    ),
                    active,
                    0
                )
                // The version footer takes its caption style and secondary text colour from the
                // theme locals rather than fixed values. It is read from the same colour local as
                // the separator above.
                val footerStyle: TextStyleSpec = (active.consume(TypographyLocal.LOCAL) as AppTypography).captionStyle
                TextComposables.text(
                    "Demo Studio v1.1.9",
                    null,
                    (active.consume(colorLocal) as AppColorScheme).secondaryText,
                    0L,
                    null,
                    null,
                    null,
                    AppResources.sp(0.6),
                    null,
                    TextAlignment(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    footerStyle,
                    active,
                    12582918,
                    0,
                    64890
                )
                ComposeHelpers.endContent(active, false, true, false, false)
                return
            }
            12 -> {
                if ((changed and 0xb) == 2) {
                    val active = composer as ActiveComposer
                    if (active.isSkipping()) {
                        active.skipGroup()
                        return
                    }
                }
                // The state here is fixed: server role, a sample status line and flags all set.
                // All but one of the callbacks are StringStateProvider instances 2 to 16, which
                // return Unit when invoked, so those interactions change nothing.
                mainScreen(IntercomState(running = true, role = Role.SERVER, statusMessage = "Servidor (Hub Central) activo. Esperando vehículos.", peerCount = 3, discovering = true, micAvailable = true, vehicleName = "Vehículo Toyota"), true, true, true, true, true, true, null, StringStateProvider.instance9, StringStateProvider.instance10, StringStateProvider.instance11, StringStateProvider.instance12, StringStateProvider.instance13, StringStateProvider.instance14, StringStateProvider.instance15, StringStateProvider.instance16, ActivationInputLambda.FOR_BUTTON_STATE, StringStateProvider.instance2, StringStateProvider.instance3, StringStateProvider.instance4, StringStateProvider.instance5, StringStateProvider.instance6, StringStateProvider.instance7, StringStateProvider.instance8, composer, 920350136, 920350134, 3510)
                return
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val active = composer as ActiveComposer
                    if (active.isSkipping()) {
                        active.skipGroup()
                        return
                    }
                }
                // Every index above 12 lands here, not only one specific value.
                IconComposables.icon(
                    AppResources.refreshIcon(),
                    "Buscar vehículos de nuevo",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
                return
            }
        }
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        // Every index follows the same path: cast the composer, unbox the change flags and render
        // through Content. A composer that is not a ComposeContext, or a changedArg that is not a
        // Number, throws ClassCastException.
        when (index) {
            0 -> {
                Content(composerArg as ComposeContext, (changedArg as Number).toInt())
                return Unit
            }
            1 -> {
                Content(composerArg as ComposeContext, (changedArg as Number).toInt())
                return Unit
            }
            2 -> {
                Content(composerArg as ComposeContext, (changedArg as Number).toInt())
                return Unit
            }
            3 -> {
                Content(composerArg as ComposeContext, (changedArg as Number).toInt())
                return Unit
            }
            4 -> {
                Content(composerArg as ComposeContext, (changedArg as Number).toInt())
                return Unit
            }
            5 -> {
                Content(composerArg as ComposeContext, (changedArg as Number).toInt())
                return Unit
            }
            6 -> {
                Content(composerArg as ComposeContext, (changedArg as Number).toInt())
                return Unit
            }
            7 -> {
                Content(composerArg as ComposeContext, (changedArg as Number).toInt())
                return Unit
            }
            8 -> {
                Content(composerArg as ComposeContext, (changedArg as Number).toInt())
                return Unit
            }
            9 -> {
                Content(composerArg as ComposeContext, (changedArg as Number).toInt())
                return Unit
            }
            10 -> {
                Content(composerArg as ComposeContext, (changedArg as Number).toInt())
                return Unit
            }
            11 -> {
                Content(composerArg as ComposeContext, (changedArg as Number).toInt())
                return Unit
            }
            12 -> {
                Content(composerArg as ComposeContext, (changedArg as Number).toInt())
                return Unit
            }
            else -> {
                Content(composerArg as ComposeContext, (changedArg as Number).toInt())
                return Unit
            }
        }
    }

    companion object {
        /**
         * These are shared instances with no per-use state. instance13 falls to Content's else
         * branch and draws the refresh icon.
         */
        @JvmField val instance0 = ScreenContent(0)
        @JvmField val instance1 = ScreenContent(1)
        @JvmField val instance2 = ScreenContent(2)
        @JvmField val instance3 = ScreenContent(3)
        @JvmField val instance4 = ScreenContent(4)
        @JvmField val instance5 = ScreenContent(5)
        @JvmField val instance6 = ScreenContent(6)
        @JvmField val instance7 = ScreenContent(7)
        @JvmField val instance8 = ScreenContent(8)
        @JvmField val instance9 = ScreenContent(9)
        @JvmField val instance10 = ScreenContent(10)
        @JvmField val instance11 = ScreenContent(11)
        @JvmField val instance13 = ScreenContent(13)
    }
}

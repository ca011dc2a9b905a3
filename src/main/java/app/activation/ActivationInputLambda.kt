/*
 * Supplies two shared function objects whose only effect is a type check on their argument, chosen
 * by an integer kind.
 */
package app.activation

import app.intercom.DiscoveredPeerUi

// No-op change callbacks: FOR_STRING accepts a String, FOR_BUTTON_STATE a DiscoveredPeerUi.
@Suppress("FunctionName")
internal class ActivationInputLambda private constructor(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Kind 0 casts to String and any other kind to DiscoveredPeerUi, so an argument of the
        // wrong type, or null, throws.
        if (kind == 0) (value as String) else (value as DiscoveredPeerUi)
    }

    companion object {
        val FOR_STRING: (Any?) -> Unit = ActivationInputLambda(0)
        val FOR_BUTTON_STATE: (Any?) -> Unit = ActivationInputLambda(1)
    }
}

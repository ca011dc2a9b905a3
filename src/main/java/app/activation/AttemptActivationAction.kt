package app.activation

internal class AttemptActivationAction(
        val enabled: Boolean,
        val onAttempt: (String) -> Unit,
    val activationState: androidx.compose.runtime.MutableState<Boolean>,
    val statusState: androidx.compose.runtime.MutableState<String>,
    val busyState: androidx.compose.runtime.MutableState<Boolean>,

) : () -> Unit {
    /**
     * enabled is a snapshot taken at construction, while the three MutableStates are passed on as
     * holders.
     */
    override fun invoke() {
        attemptActivation(enabled, onAttempt, activationState, statusState, busyState)
    }

}

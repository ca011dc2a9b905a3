package callbacks

/** A compiled (composer, changed) content lambda. */
typealias ActivationScreenRenderer = (Any?, Any?) -> Any

/** A no-argument function. */
typealias ActionCallback = () -> Any

package lambdas

/** A layout's modifier materializer. */
typealias SkippableContent = ComposableBlock

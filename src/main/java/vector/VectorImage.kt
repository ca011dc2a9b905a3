package vector

/** A material icon's ImageVector. */
typealias VectorImage = androidx.compose.ui.graphics.vector.ImageVector

/** ImageVector.Builder, as the icon getters use it. */
typealias VectorImageBuilder = VectorIconBuilder

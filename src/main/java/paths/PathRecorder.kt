package paths

import androidx.compose.ui.graphics.vector.PathBuilder

/** A vector path's commands (PathBuilder); kind is the shrinker's class id and means nothing here. */
class PathRecorder(kind: Int) {
    private val builder = PathBuilder()

    val nodes get() = ArrayList(builder.nodes)

    fun moveTo(x: Float, y: Float) = builder.moveTo(x, y)
    fun lineTo(x: Float, y: Float) = builder.lineTo(x, y)
    fun lineToRelative(dx: Float, dy: Float) = builder.lineToRelative(dx, dy)
    fun horizontalLineTo(x: Float) = builder.horizontalLineTo(x)
    fun horizontalLineRelative(dx: Float) = builder.horizontalLineToRelative(dx)
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = builder.curveTo(x1, y1, x2, y2, x3, y3)
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
        builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
    fun reflectiveCurveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float) =
        builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2)
    fun close() = builder.close()
}

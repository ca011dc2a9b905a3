package k

import androidx.compose.ui.graphics.vector.PathBuilder

/** A vector path's commands (PathBuilder); kind is the shrinker's class id and means nothing here. */
class b_2(kind: Int) {
    private val builder = PathBuilder()

    val a get() = builder.nodes

    fun r(x: Float, y: Float) = builder.moveTo(x, y)
    fun p(x: Float, y: Float) = builder.lineTo(x, y)
    fun q(dx: Float, dy: Float) = builder.lineToRelative(dx, dy)
    fun n(x: Float) = builder.horizontalLineTo(x)
    fun o(dx: Float) = builder.horizontalLineToRelative(dx)
    fun x(y: Float) = builder.verticalLineTo(y)
    fun y(dy: Float) = builder.verticalLineToRelative(dy)
    fun i(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = builder.curveTo(x1, y1, x2, y2, x3, y3)
    fun j(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
        builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
    fun u(x1: Float, y1: Float, x2: Float, y2: Float) = builder.reflectiveCurveTo(x1, y1, x2, y2)
    fun v(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2)
    fun f() = builder.close()
}

package path

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/**
 * PathBuilder under the names the screens use: the *By commands are the relative ones. kind is the
 * index R8 gave this class among the ones it merged.
 */
class PathCommands(private val kind: Int) {
    private val builder = PathBuilder()

    @JvmField val nodes: List<PathNode> = builder.nodes

    fun moveTo(x: Float, y: Float) = builder.moveTo(x, y)

    fun lineTo(x: Float, y: Float) = builder.lineTo(x, y)

    fun lineBy(dx: Float, dy: Float) = builder.lineToRelative(dx, dy)

    fun horizontalLineBy(dx: Float) = builder.horizontalLineToRelative(dx)

    fun verticalLineBy(dy: Float) = builder.verticalLineToRelative(dy)

    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) =
        builder.curveTo(x1, y1, x2, y2, x3, y3)

    fun curveBy(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
        builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)

    fun smoothCurveTo(x1: Float, y1: Float, x2: Float, y2: Float) = builder.reflectiveCurveTo(x1, y1, x2, y2)

    fun smoothCurveBy(dx1: Float, dy1: Float, dx2: Float, dy2: Float) =
        builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2)

    fun close() = builder.close()
}

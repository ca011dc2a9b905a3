/*
 * Lets Java build ImageVector icons. VectorIconBuilder turns packed color and blend-mode integers
 * into Compose values for ImageVector.Builder, and the static addPath fills paths before build is
 * called. The file-level Suppress opens internal Compose members to this code.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package vector

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import graphics.SolidFill

object VectorDefaults {
    /** DefaultFillType (PathFillType.NonZero). */
    @JvmField val defaultFillType: Int = androidx.compose.ui.graphics.vector.DefaultFillType.value
}

/**
 * ImageVector.Builder. Bits 0x20 and 0x40 of defaults leave tintColor and tintBlendMode at their
 * defaults (unspecified, SrcIn).
 */
class VectorIconBuilder(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    tintColor: Long,
    tintBlendMode: Int,
    autoMirror: Boolean,
    defaults: Int,
) {
    private val builder = ImageVector.Builder(
        name,
        defaultWidth.dp,
        defaultHeight.dp,
        viewportWidth,
        viewportHeight,
        if (defaults and 0x20 != 0) Color.Unspecified else Color(tintColor.toULong()),
        if (defaults and 0x40 != 0) BlendMode.SrcIn else BlendMode(tintBlendMode),
        autoMirror,
    )

    /**
     * ImageVector.Builder is single use, so a second build, or an addPath after build, throws.
     */
    fun build(): ImageVector = builder.build()

    companion object {
        /** Builder.addPath(nodes, fill = fill) with the default fill type. */
        @JvmStatic
        fun addPath(builder: VectorIconBuilder, nodes: ArrayList<*>, fill: SolidFill) {
            @Suppress("UNCHECKED_CAST")
            builder.builder.addPath(nodes as List<PathNode>, fill = fill.brush)
        }
    }
}

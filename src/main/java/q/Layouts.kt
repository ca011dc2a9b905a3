package q

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.activation.columnMeasurePolicy
import app.activation.rowMeasurePolicy

typealias r_2 = ColumnScope
typealias T_2 = RowScope

/** Arrangement. */
object i_2 {
    @JvmField val a = Arrangement
}

/** Arrangement.spacedBy(space.dp). */
class f_2(space: Int) : Arrangement.HorizontalOrVertical by Arrangement.spacedBy(space.dp)

/** A Row's measure policy. */
object S_2 {
    @JvmStatic
    fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer) =
        rowMeasurePolicy(arrangement, alignment, composer)
}

/** A Column's measure policy. */
object q_2 {
    @JvmStatic
    fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer) =
        columnMeasurePolicy(arrangement, alignment, composer)
}

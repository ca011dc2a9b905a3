package arrangement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp
import app.activation.columnMeasurePolicy
import app.activation.composed

/** Arrangement.Vertical. */
typealias VerticalArrangement = Arrangement.Vertical

/** Arrangement.spacedBy(space.dp). */
class SpacedArrangement(space: Float) : Arrangement.HorizontalOrVertical by Arrangement.spacedBy(space.dp)

object Arrangements {
    /** Arrangement.Top. */
    @JvmField val DEFAULT_VERTICAL: Arrangement.Vertical = Arrangement.Top
}

object ColumnPolicies {
    /** A Column's measure policy (columnMeasurePolicy). */
    @JvmStatic
    fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
        columnMeasurePolicy(arrangement, alignment, composer)
}

object Spacers {
    /** Spacer(modifier). */
    @JvmStatic
    fun spacer(modifier: Modifier, composer: Composer, changed: Int) = composed(composer) { Spacer(modifier) }
}

package M

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Modifier. */
object l_2 {
    @JvmField val b: Modifier = Modifier
}

/** Alignment's constants. */
object a_2 {
    @JvmField val h: Alignment.Vertical = Alignment.Top
    @JvmField val j: Alignment.Horizontal = Alignment.Start
}

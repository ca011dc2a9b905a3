@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.activation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.caravan.CaravanUiKt.permissionsScreen as SettingsRow
import kotlin.jvm.internal.Lambda

@Suppress("UNUSED_PARAMETER")
internal class SettingsRowLambda(
    private val checked: Boolean,
    private val enabled: Boolean,
    private val visible: Boolean,
    private val expanded: Boolean,
    private val onToggle: () -> Unit,
    private val onDismiss: () -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // Re-runs SettingsRow with the composer passed in directly and the lowest flag bit forced.
        // defaultFlags is passed unchanged, so defaulted parameters stay as the first call chose
        // them.
        SettingsRow(
            checked,
            enabled,
            visible,
            expanded,
            onToggle,
            onDismiss,
            modifier,
            p1,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}

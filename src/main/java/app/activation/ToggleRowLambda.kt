@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.activation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.caravan.CaravanUiKt.noticeCard as PermissionRow
import kotlin.jvm.internal.Lambda

/**
 * Re-runs PermissionRow with the captured arguments. The Int passed in by the caller is ignored,
 * and the captured flags are used instead.
 */
@Suppress("UNUSED_PARAMETER")
internal class ToggleRowLambda(
    private val icon: ImageVector,
    private val title: String,
    private val description: String,
    private val actionLabel: String,
    private val onClick: () -> Unit,
    private val colorPrimary: Long,
    private val colorSecondary: Long,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        val composer = p1
        // The lowest bit is set before updateChangedFlags, which Compose reads as a forced
        // recomposition of PermissionRow. defaultFlags is passed through unchanged.
        PermissionRow(
            icon,
            title,
            description,
            actionLabel,
            onClick,
            colorPrimary,
            colorSecondary,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}

/*
 * Lets Compose rerun noticeCard on its own after something it read changes. The recompose scope
 * keeps this object and calls invoke with a fresh composer, and invoke repeats the call with the
 * same icon, texts, action and colors. The two colors are kept as the Long values noticeCard
 * receives and are handed back untouched, so the rerun draws with exactly the colors of the first
 * call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.activation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.caravan.CaravanUiKt.noticeCard
import kotlin.jvm.internal.Lambda

/**
 * Re-runs noticeCard with the captured arguments. The Int passed in by the caller is ignored,
 * and the captured flags are used instead.
 */
@Suppress("UNUSED_PARAMETER")
internal class NoticeCardRestart(
    private val icon: ImageVector,
    private val title: String,
    private val message: String,
    private val actionLabel: String,
    private val onAction: () -> Unit,
    private val containerColor: Long,
    private val contentColor: Long,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The lowest bit is set before updateChangedFlags, which Compose reads as a forced
        // recomposition of noticeCard. defaultFlags is passed through unchanged.
        noticeCard(
            icon,
            title,
            message,
            actionLabel,
            onAction,
            containerColor,
            contentColor,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}

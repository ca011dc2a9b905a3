@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.activation

import androidx.compose.ui.Modifier
import app.intercom.IntercomState
import app.ui.caravan.CaravanUiKt.serviceScreen as CaravanCard

internal class CaravanCardHost(
        val hubState: IntercomState,
    val label: String?,
    val onStart: () -> Unit,
    val onConnect: () -> Unit,
    val modifier: Modifier,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Restarts CaravanCard with the captured arguments. Setting bit 0 of the changed flags
        // forces it to run instead of skipping.
        CaravanCard(hubState, label, onStart, onConnect, modifier, composer, androidx.compose.runtime.updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}

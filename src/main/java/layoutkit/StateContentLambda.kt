/*
 * Draws the header badge for Wi-Fi Direct as an icon whose picture and spoken description both
 * follow the intercom state. The object passes for a (Composer, Int) lambda, so code holding only
 * that type can run it.
 */
package layoutkit

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material.icons.filled.WifiOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.intercom.IntercomState
import lambdas.ComposableCalls
import androidx.compose.runtime.Composer

/** headerRow's badge (kind 12): Wi-Fi Direct on or off. */
class StateContentLambda(private val kind: Int, private val state: IntercomState) : (Composer, Int) -> Unit {
    /**
     * Every call runs the same content lambda, built once per instance, through ComposableCalls.
     */
    override fun invoke(composer: Composer, changed: Int) = ComposableCalls.invoke(content, composer, changed or 1)

    /**
     * wifiEnabled is read while composing, so the icon and its description switch together when
     * the state changes.
     */
    private val content: @Composable () -> Unit = {
        Icon(
            if (state.wifiEnabled) Icons.Filled.Wifi else Icons.Filled.WifiOff,
            if (state.wifiEnabled) "Wi-Fi Direct activo" else "Wi-Fi Direct desactivado",
            Modifier.padding(12.dp),
        )
    }
}

package app.activation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import java.net.URLEncoder

// Opens WhatsApp with a license request for this device, falling back to a chooser.
// The failure flag is set when the id is blank or neither attempt could start an activity.
@Suppress("FunctionName")
internal class WhatsAppRequestAction(
    private val deviceId: String,
    private val whatsAppNumber: String,
    private val whatsAppFailed: MutableState<Boolean>,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        if (deviceId.isBlank()) {
            whatsAppFailed.value = true
            return
        }
        val message =
            "Hola! Mi prueba de Caravaneando venció y quiero la licencia permanente. Mi ID es: $deviceId"
        // Form encoding turns spaces into '+' and escapes '!' and ':', so the message fits in the
        // query string.
        val encoded: String = URLEncoder.encode(message, Charsets.UTF_8.name())
        val uri = Uri.parse("https://wa.me/$whatsAppNumber?text=$encoded")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // The WhatsApp package is tried first. If that throws, the chooser is tried, and only a
        // second throw counts as failure.
        val opened: Result<Unit> =
            runCatching { context.startActivity(Intent(intent).setPackage("com.whatsapp")) }
                .recoverCatching { context.startActivity(Intent.createChooser(intent, "Pedir licencia por WhatsApp")) }
        // A success clears a failure flag left by an earlier tap.
        whatsAppFailed.value = opened.isFailure
    }
}

/*
 * Handles two callbacks chosen by kind. With kind 0, a discovered peer's address and name are
 * posted to the bound service as a search action. Any other kind checks an entered activation code
 * against the first five hex characters, upper-cased, of a SHA-256 over the device's ANDROID_ID
 * followed by an unmasked salt. A match is stored in the caravaneando_license preferences and
 * makes the call return true.
 */
package app.intercom

import android.content.Context
import com.velsafen.walkietalkie.MainActivity
import android.provider.Settings
import java.security.MessageDigest

class LicenseHandler(private val activity: MainActivity, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = if (kind == 0) {
        val peer = arg as DiscoveredPeerUi
        val service = activity.boundService()
        if (service != null) {
            service.runOnMainThread(StartSearchAction(service, peer.address, peer.name))
        }
        Unit
    } else {
        val inputCode = arg as String
        val androidId = runCatching {
            Settings.Secure.getString(
                activity.applicationContext.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        }.getOrNull()

        // All whitespace is removed and the id is lower-cased; a null or failed lookup yields an
        // empty id, which leaves expectedCode empty so every input is rejected.
        val cleanId = (androidId ?: "").trim().filter { !it.isWhitespace() }.lowercase()

        var expectedCode = ""

        // Hashing runs only when the masked salt is exactly 43 bytes; any other size also leaves
        // expectedCode empty.
        if (cleanId.isNotEmpty() && LicenseChecker.maskedSalt.size == 43) {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(cleanId.toByteArray(Charsets.UTF_8))

            // The stored salt is masked; unmask it only for hashing and wipe it afterwards.
            val saltBytes = ByteArray(43)
            for (i in 0 until 43) {
                saltBytes[i] = (LicenseChecker.maskedSalt[i].toInt() xor 0x5A).toByte()
            }

            val hashBytes = try {
                digest.update(saltBytes)
                digest.digest()
            } finally {
                saltBytes.fill(0)
            }

            // Each byte becomes two lowercase hex digits, high nibble first; for example, byte
            // 0xA7 gives "a7", and only the first five digits are kept.
            val sb = StringBuilder(hashBytes.size * 2)
            for (byte in hashBytes) {
                val hex = "0123456789abcdef"
                sb.append(hex[(byte.toInt() and 0xff) shr 4])
                sb.append(hex[byte.toInt() and 0x0f])
            }

            expectedCode = sb.toString().take(5).uppercase()
        }

        val isValidInput = if (expectedCode.isNotEmpty()) {
            // Input whitespace is dropped and case ignored, so " a1 b2c " becomes "A1B2C" before
            // the comparison.
            val cleanInput = inputCode.filter { !it.isWhitespace() }.uppercase()
            if (cleanInput.length == 5 && cleanInput == expectedCode) {
                val prefs = activity.applicationContext.getSharedPreferences("caravaneando_license", Context.MODE_PRIVATE)
                // The result is the return value of commit(), so a failed synchronous write counts
                // as an invalid code.
                prefs.edit().putBoolean("is_activated", true).commit()
            } else {
                false
            }
        } else {
            false
        }

        if (isValidInput) {
            val prefs = activity.applicationContext.getSharedPreferences("caravaneando_license", Context.MODE_PRIVATE)
            // Archivar el temporizador una vez que la licencia permanente ya existe.
            prefs.edit().putBoolean("reloj_atrasado", false).putLong("ultima_fecha_sistema", System.currentTimeMillis()).commit()
            DiagnosticLog.logDebug("TrialManager", "Licencia permanente activada; prueba archivada")
        }
        isValidInput
    }
}

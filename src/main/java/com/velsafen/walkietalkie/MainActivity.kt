/*
 * Hosts the walkie-talkie screen and decides when the intercom foreground service may run. Two
 * checks gate it: an activation flag or an active trial in the private licence preferences, and
 * the audio and nearby-device runtime permissions. On a launch with no stored install date,
 * onCreate reads encrypted marker copies from the media directory, public Documents and Downloads.
 * It adopts the earliest install date found or starts a five-day trial, saves both dates and
 * writes fresh markers. onResume re-validates the licence and permissions on every return, and
 * startIntercom starts and binds the service. releaseService and shutdownIntercom undo the binding
 * and clear the Compose state the UI observes.
 */
package com.velsafen.walkietalkie

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.MediaStore.Downloads
import android.provider.Settings
import android.util.Base64
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import app.intercom.DiagnosticLog as AppLog
import app.intercom.IntercomServiceConnection
import app.intercom.IntercomState
import app.intercom.TrialManager
import java.io.File
import java.nio.charset.Charset
import java.security.SecureRandom
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import kotlinx.coroutines.Job

class MainActivity : ComponentActivity() {
    /**
     * Set in onCreate to the trimmed ANDROID_ID. It becomes an empty string when the lookup throws
     * or returns null.
     */
    var deviceId: String? = null
    /**
     * True only between a successful bindService and the matching unbind, so unbindService is
     * attempted at most once per bind.
     */
    var serviceBound = false

    /**
     * Cancelled and cleared on every release or shutdown so no connect work outlives the binding.
     */
    var connectJob: Job? = null
    /**
     * When true, onResume and startIntercom return immediately, so nothing restarts the service.
     */
    var released = false

    /**
     * Reset to null whenever the binding is dropped, so screens never keep a reference to a
     * released service.
     */
    val serviceState = mutableStateOf<IntercomService?>(null)
    val uiState = mutableStateOf(IntercomState())
    val statusMessage = mutableStateOf<String?>(null)

    /**
     * Cached licence result the UI reads. It is raised in onCreate, and lowered by onResume or
     * startIntercom once neither the activation flag nor an active trial holds.
     */
    val licensed = mutableStateOf(false)
    val audioPermission = mutableStateOf(false)
    val nearbyPermission = mutableStateOf(false)

    /**
     * The result callback only re-reads grants. It does not start the intercom itself; that
     * happens when onResume or another startIntercom call finds the required permissions granted.
     */
    val permissionRequester =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { refreshPermissions() }

    /**
     * Starts true so no warning shows before the first refresh. Below API 33 it is always true,
     * because that permission is not requested there.
     */
    val notificationPermission = mutableStateOf(true)
    val locationEnabled = mutableStateOf(true)

    // ------------------------------------------------------------
    // Servicio
    // ------------------------------------------------------------

    val serviceConnection = IntercomServiceConnection(this)

    /**
     * Reads the Compose state directly, so it returns null after any release or before a service
     * is assigned.
     */
    fun getService(): IntercomService? = serviceState.value

    /** Name the screens' callbacks use for getService. */
    fun boundService() = getService()

    // ------------------------------------------------------------
    // Lifecycle
    // ------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // All licence and trial values live in this one private preferences file, under the keys
        // used below.
        val licencePrefs = applicationContext.getSharedPreferences("caravaneando_license", MODE_PRIVATE)
        // Si la app ya está activada, no se gestiona la prueba.
        val activadaYa = applicationContext.getSharedPreferences("caravaneando_license", MODE_PRIVATE).getBoolean("is_activated", false)
        // Trial bookkeeping runs only for installs that are not activated.
        if (!activadaYa) {
            TrialManager.checkTrial(licencePrefs)
            // A value of 0L means no install date has been stored, which triggers the marker
            // recovery below.
            val installedAt = licencePrefs.getLong("fecha_instalacion", 0L)
            val expiresAt = licencePrefs.getLong("fecha_vencimiento_prueba", 0L)

            // Sin fecha de instalación guardada: se leen los marcadores
            // cifrados del directorio de medios, de Documentos y de
            // Descargas, y se toma la fecha de instalación más antigua.
            if (installedAt == 0L) {
                // Each parsed marker is a triple: the first element is an install time and the
                // third an expiry time. The middle element is never read here.
                val bases = mutableListOf<Triple<Long, *, Long>>()
                // Any failure (no media directory, no file, no read access) becomes null, so a
                // missing copy simply contributes nothing.
                val prefsLegible by lazy {
                    runCatching { getExternalMediaDirs()?.firstOrNull()?.let { File(it, "Caravaneando/.cnda.cfg").readText() } }
                        .getOrElse { null }
                }
                val docsLegible by lazy {
                    runCatching { File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Caravaneando/.cnda.cfg").readText() }
                        .getOrElse { null }
                }

                prefsLegible?.let { TrialManager.parseMarker(it)?.let { bases.add(it) } }
                docsLegible?.let { TrialManager.parseMarker(it)?.let { bases.add(it) } }

                var descargaLeida: Triple<Long, *, Long>? = null
                // MediaStore's RELATIVE_PATH column exists only from API 29, so older devices rely
                // on the two file copies alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val coleccion = MediaStore.Downloads.EXTERNAL_CONTENT_URI
                    // Se consultan ambas variantes de la ruta relativa
                    // (con y sin barra final).
                    val rutaB = "${Environment.DIRECTORY_DOWNLOADS}/Caravaneando"
                    descargaLeida = runCatching {
                        val resolver = contentResolver
                        val proyeccion = arrayOf(Downloads._ID)
                        val rutas = listOf(rutaB, rutaB + "/")
                        var encontrada: Triple<Long, *, Long>? = null
                        for (ruta in rutas) {
                            val consulta = resolver.query(
                                coleccion,
                                proyeccion,
                                "${Downloads.DISPLAY_NAME}=? AND ${Downloads.RELATIVE_PATH}=?",
                                arrayOf(".cnda.cfg", ruta),
                                null,
                            ) ?: continue
                            // Within one query, the first row whose content both opens and parses
                            // wins; rows that fail either step are skipped. The outer loop stops
                            // at the first path variant that yields a marker.
                            encontrada = consulta.use { c ->
                                var marcador: Triple<Long, *, Long>? = null
                                while (c.moveToNext()) {
                                    val uri = ContentUris.withAppendedId(coleccion, c.getLong(c.getColumnIndexOrThrow(Downloads._ID)))
                                    val alUri = runCatching {
                                        resolver.openInputStream(uri)?.use { String(it.readBytes(), Charset.forName("UTF-8")) }
                                    }.getOrNull() ?: continue
                                    marcador = TrialManager.parseMarker(alUri) ?: continue
                                    break
                                }
                                marcador
                            }
                            if (encontrada != null) break
                        }
                        encontrada
                    }.getOrNull()
                }

                descargaLeida?.let { bases.add(it) }

                // The earliest install time wins, so a copy with a later date cannot push the
                // trial forward. Example: markers with install times 900 and 1000 give anchors of
                // 900 and that same marker's expiry.
                val bestLicencia = bases.minByOrNull { it.first }
                val anchorInstalacion: Long
                val anchorVencimiento: Long

                if (bestLicencia != null) {
                    anchorInstalacion = bestLicencia.first
                    anchorVencimiento = bestLicencia.third
                    AppLog.logDebug("TrialManager", "Prueba restaurada desde el marcador: instalación=$anchorInstalacion")
                } else {
                    // With no marker, the trial starts now. Example: a start at noon on day 10
                    // expires at noon on day 15; Calendar carries the count across month or year
                    // ends.
                    val now = System.currentTimeMillis()
                    val cal = Calendar.getInstance()
                    cal.timeInMillis = now
                    cal.add(Calendar.DAY_OF_YEAR, 5)
                    anchorInstalacion = now
                    anchorVencimiento = cal.timeInMillis
                    AppLog.logDebug("TrialManager", "Prueba iniciada silenciosamente; vence en 5 días")
                }

                // Persistimos las fechas en las preferencias.
                licencePrefs.edit().putLong("fecha_instalacion", anchorInstalacion).putLong("fecha_vencimiento_prueba", anchorVencimiento).commit()

                // ── Marcador cifrado (AES/GCM) ──────────────────────
                // Failures here are dropped, as for the Downloads copy below: without the marker
                // key no marker is made, and the preferences alone hold the dates.
                runCatching {
                // Long multiplication wraps silently on overflow, so z is always a defined 64-bit
                // value. It is written in hexadecimal next to the two dates inside the encrypted
                // text.
                val z = (anchorInstalacion * (-862048923L)) xor (anchorVencimiento * 771573107L)
                val plain = "i=$anchorInstalacion;e=$anchorVencimiento;z=${java.lang.Long.toString(z, 16)}"

                // A fresh random 12-byte IV is used for each write. GCM with a 128-bit tag adds 16
                // bytes to the ciphertext.
                val iv = ByteArray(12)
                SecureRandom().nextBytes(iv)
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(Cipher.ENCRYPT_MODE, TrialManager.markerKey(), GCMParameterSpec(128, iv))
                val ciphertext = cipher.doFinal(plain.toByteArray(Charset.forName("UTF-8")))

                // IV (12 bytes) seguido del texto cifrado.
                val sobre = ByteArray(iv.size + ciphertext.size)
                // Envelope size example: a 60-byte plaintext gives 12 + 60 + 16 = 88 bytes before
                // Base64. The NO_WRAP flag keeps the whole line free of breaks.
                iv.copyInto(sobre, 0)
                ciphertext.copyInto(sobre, iv.size)
                val linea = "CRV-A:" + Base64.encodeToString(sobre, Base64.NO_WRAP)

                // Copias del marcador en el directorio de medios, en Documentos y en Descargas.
                val firstExtDir = getExternalMediaDirs()?.firstOrNull()
                // When there is no external media directory, the file argument passed here is
                // null.
                TrialManager.writeMarker(firstExtDir?.let { File(it, "Caravaneando/.cnda.cfg") }, linea)
                val heredado = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Caravaneando/.cnda.cfg")
                TrialManager.writeMarker(heredado, linea)

                // The row is inserted with IS_PENDING set to 1 and cleared after writing, so other
                // readers do not see a half-written file. Any failure in this block is dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    runCatching {
                        val resolver = contentResolver
                        val nombre = ".cnda.cfg"
                        val ruta = "${Environment.DIRECTORY_DOWNLOADS}/Caravaneando"
                        val contentValues = ContentValues().apply {
                            put(Downloads.DISPLAY_NAME, nombre)
                            put(Downloads.RELATIVE_PATH, ruta)
                            put(Downloads.IS_PENDING, 1)
                        }
                        val uri = resolver.insert(Downloads.EXTERNAL_CONTENT_URI, contentValues)
                        if (uri != null) {
                            resolver.openOutputStream(uri)?.use { it.write(linea.toByteArray(Charset.forName("UTF-8"))) }
                            contentValues.clear()
                            contentValues.put(Downloads.IS_PENDING, 0)
                            resolver.update(uri, contentValues, null, null)
                        }
                    }
                }
                }
            }
        }

        // Grants are read before setContent, so the first frame shows the current permission
        // state.
        refreshPermissions()
        val androidId = try { Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID) ?: "" } catch (e: Throwable) { "" }
        deviceId = androidId.trim()
        // The activation flag is read again after the trial block, so licensed reflects the dates
        // just written.
        val activada = applicationContext.getSharedPreferences("caravaneando_license", MODE_PRIVATE).getBoolean("is_activated", false)
        licensed.value = activada || TrialManager.isTrialActive(this)
        setContent { MainScreen(this) }
        if (isLicensed()) {
            // The permission dialog opens only on a fresh start, not when the activity is
            // recreated with saved state. This avoids prompting again after every configuration
            // change.
            if (hasRequiredPermissions()) startIntercom() else if (savedInstanceState == null) requestMissingPermissions()
        }
    }

    override fun onDestroy() { releaseService(); super.onDestroy() }

    override fun onResume() {
        super.onResume()
        if (released) return
        refreshPermissions()
        // ── Validación en cada reanudación ────────────────────
        val licencePrefs2 = applicationContext.getSharedPreferences("caravaneando_license", MODE_PRIVATE)
        val activadaYa = licencePrefs2.getBoolean("is_activated", false)
        // For unactivated installs, checkTrial runs on every resume; the activation flag is then
        // read again before deciding.
        if (!activadaYa) TrialManager.checkTrial(applicationContext.getSharedPreferences("caravaneando_license", MODE_PRIVATE))
        val enLicencia = applicationContext.getSharedPreferences("caravaneando_license", MODE_PRIVATE).getBoolean("is_activated", false) || TrialManager.isTrialActive(this)
        // Si ha caducado, se apaga el canal.
        if (isLicensed() && !enLicencia) {
            licensed.value = false
            val service = getService()
            service?.runOnMainThread { service.shutdown() }
            releaseService()
            runCatching { stopService(Intent(this, IntercomService::class.java)) }
            return
        }
        // This also rebinds after onStop, since onStop drops the binding but not the started
        // service.
        if (isLicensed() && hasRequiredPermissions()) startIntercom()
    }

    /**
     * Only the binding is released here; the foreground service started earlier keeps running
     * until it is stopped elsewhere.
     */
    override fun onStop() { super.onStop(); releaseService() }

    // ------------------------------------------------------------
    // Lógica de control
    // ------------------------------------------------------------

    fun isLicensed(): Boolean = licensed.value

    /**
     * Notification permission and location services are tracked for the UI but are not required to
     * start.
     */
    fun hasRequiredPermissions(): Boolean = audioPermission.value && nearbyPermission.value

    fun refreshPermissions() {
        audioPermission.value =
            ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        val sdk = Build.VERSION.SDK_INT
        // From API 33 the nearby-device check uses NEARBY_WIFI_DEVICES; on older versions it uses
        // ACCESS_FINE_LOCATION.
        nearbyPermission.value = ContextCompat.checkSelfPermission(
            this,
            if (sdk >= 33) Manifest.permission.NEARBY_WIFI_DEVICES else Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED
        notificationPermission.value = sdk < 33 ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        val manager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        var enabled = true
        if (manager != null) {
            // Si no se puede consultar, se da la ubicación por activada.
            enabled = runCatching {
                if (sdk >= 28) {
                    manager.isLocationEnabled
                } else {
                    manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                        manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                }
            }.getOrDefault(true)
        }
        locationEnabled.value = enabled
    }

    /**
     * Only missing permissions are requested. Storage permissions depend on the API level: READ up
     * to API 32 and WRITE up to API 28.
     */
    fun requestMissingPermissions() {
        val missing = ArrayList<String>()
        if (!audioPermission.value) {
            missing.add(Manifest.permission.RECORD_AUDIO)
        }
        if (!nearbyPermission.value) {
            missing.add(
                if (Build.VERSION.SDK_INT >= 33) Manifest.permission.NEARBY_WIFI_DEVICES
                else Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 33 && !notificationPermission.value) {
            missing.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        if (sdk <= 32 && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (sdk <= 28 && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // When nothing is missing, no dialog is shown and the intercom starts directly if the
        // required pair is granted.
        if (missing.isEmpty()) {
            if (hasRequiredPermissions()) startIntercom()
            return
        }
        permissionRequester.launch(missing.toTypedArray())
    }

    /**
     * The licence is re-checked from preferences on each call instead of trusting the cached
     * licensed value.
     */
    fun startIntercom() {
        if (released) return
        // Sin activación ni prueba vigente no se enciende el canal.
        val licPrefs = applicationContext.getSharedPreferences("caravaneando_license", MODE_PRIVATE)
        val ok = licPrefs.getBoolean("is_activated", false) || TrialManager.isTrialActive(this)
        if (!ok) { licensed.value = false; releaseService(); return }
        if (!hasRequiredPermissions()) return
        val intent = Intent(this, IntercomService::class.java).apply {
            action = "com.velsafen.walkietalkie.action.START"
        }
        try {
            // The service is started before binding so it keeps running once unbound. If starting
            // fails, the method returns without binding.
            ContextCompat.startForegroundService(this, intent)
        } catch (e: Exception) {
            setStatus("No se pudo iniciar el servicio: ${e.message ?: "error desconocido"}")
            return
        }
        // The activity binds only once; a bind that throws counts as not bound, and the user sees
        // a status message.
        if (!serviceBound) {
            serviceBound = runCatching {
                bindService(Intent(this, IntercomService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
            }.getOrDefault(false)
            if (!serviceBound) setStatus("No se pudo vincular con el servicio de velsafen.")
        }
    }

    /**
     * This is safe to call repeatedly, because each step checks or resets its own state.
     */
    fun releaseService() {
        connectJob?.cancel(); connectJob = null
        if (serviceBound) { runCatching { unbindService(serviceConnection) }; serviceBound = false }
        serviceState.value = null
    }

    /**
     * It tears down the binding exactly like releaseService, then shows the status and marks the
     * UI as stopped. It does not stop the service process itself.
     */
    fun shutdownIntercom(status: String) {
        connectJob?.cancel(); connectJob = null
        if (serviceBound) { runCatching { unbindService(serviceConnection) }; serviceBound = false }
        serviceState.value = null
        setStatus(status)
        uiState.value = uiState.value.copy(
            running = false,
            statusMessage = "Servicio de velsafen detenido.",
            discovering = false,
            hubReady = false,
            receiving = false,
            wifiEnabled = false,
        )
    }

    /**
     * A null message clears the status line.
     */
    fun setStatus(message: String?) { statusMessage.value = message }
}

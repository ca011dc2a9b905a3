/*
 * Launches MainActivity through Screen.launch and follows each screen end to end: activation after
 * an expired trial, permissions, starting and binding the service, notice cards, the error banner,
 * joining a hub and creating one. Intents the app fires are read back from the shadow application,
 * in the order they were started or stopped. tearDown stops Convoy's vehicles, shuts down the
 * service Screen is hosting only if it was initialised, and clears Screen.hosted so the next test
 * starts clean. dashboard stores its ActivityController in controller, which later steps use to
 * pause, resume or check isFinishing.
 */
package com.velsafen.walkietalkie

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import app.intercom.Convoy
import app.intercom.Convoy.until
import app.intercom.Role
import app.intercom.StopSearchAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController

/** What the user sees and sets off on each of the app's screens, reached through the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val shadowApp get() = shadowOf(app)
    private val id = "3f1c2b9a7d6e5f40"
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun tearDown() {
        Convoy.stopAll()
        // Shutdown is skipped for a hosted service that never initialised, for example when the
        // test ends before the service starts.
        Screen.hosted?.get()?.takeIf { it.initialized }?.shutdown()
        Screen.hosted = null
    }

    private fun expiredTrial(): MainActivity {
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis()
        // Sets the install time six days back and the trial end one day back, so the licence check
        // at launch finds the trial expired. commit writes synchronously, so both values are
        // stored before the launch.
        app.getSharedPreferences("caravaneando_license", Context.MODE_PRIVATE).edit()
            .putLong("fecha_instalacion", now - 6 * day).putLong("fecha_vencimiento_prueba", now - day).commit()
        // This ANDROID_ID is what the activation screen shows and copies, and the later assertions
        // compare against id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, id)
        return Screen.launch().get()
    }

    /** The app started with everything granted, showing the dashboard of its running service. */
    private fun dashboard(): Pair<Screen, IntercomService> {
        Convoy.grantEverything()
        Settings.Global.putString(app.contentResolver, "device_name", "Auto A")
        controller = Screen.launch()
        val screen = Screen(controller.get()).idle()
        val service = Screen.hosted!!.get()
        // The service becomes ready asynchronously, so callers receive it only after that point.
        until("the service to run") { service.uiState.value.ready }
        return screen to service
    }

    @Test
    fun activationCopiesTheIdAndAsksForALicenceByWhatsApp() {
        val screen = Screen(expiredTrial())
        screen.tap("Copiar identificador")
        assertEquals(id, app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(screen.shows("ID copiado al portapapeles."))
        screen.tap("Pedir licencia por WhatsApp")
        val intent = shadowApp.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The licence request is a VIEW intent, and its data string must contain the id.
        assertTrue(intent.dataString, intent.dataString!!.contains(id))
    }

    @Test
    fun activationRefusesAWrongCodeAndStaysLocked() {
        val activity = expiredTrial()
        val screen = Screen(activity)
        // The button is disabled with no input, stays disabled after "3BC1" and becomes enabled
        // only after "3BC19" is typed.
        assertFalse(screen.isEnabled("Activar licencia"))
        screen.type("3BC1")
        assertFalse(screen.isEnabled("Activar licencia"))
        screen.type("3BC19")
        assertTrue(screen.isEnabled("Activar licencia"))
        screen.tap("Activar licencia")
        // A wrong code must show "Código Inválido", leave the app unlicensed and keep the
        // activation button on screen.
        assertTrue(screen.texts().toString(), screen.shows("Código Inválido"))
        assertFalse(activity.isLicensed())
        assertTrue(screen.shows("Activar licencia"))
    }

    @Test
    fun permissionsScreenRequestsThemAndOpensAppSettings() {
        val activity = Screen.launch().get()
        val screen = Screen(activity)
        // Any request made at launch is kept, so the test can show that the tap makes a new
        // request rather than leaving the old one.
        val atStart = shadowOf(activity).lastRequestedPermission
        screen.tap("CONCEDER PERMISOS")
        val request = shadowOf(activity).lastRequestedPermission
        assertNotSame(atStart, request)
        // containsAll still passes if the request also asks for permissions beyond the microphone
        // and nearby Wi-Fi.
        assertTrue(request.requestedPermissions.toList().containsAll(listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.NEARBY_WIFI_DEVICES)))
        screen.tap("Abrir ajustes de la aplicación")
        val settings = shadowApp.nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    @Test
    fun noticeCardsOpenWifiAndLocationSettings() {
        val (screen, service) = dashboard()
        ShadowP2pRadio.setRadioEnabled(service.discovery!!.channel, false)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        // Pausing and resuming the activity after both are switched off runs its resume path
        // again; the cards are then waited for.
        controller.pause().resume()
        until("the cards to show") { screen.shows("Wi-Fi desactivado") && screen.shows("Ubicación desactivada") }
        screen.tap("ABRIR WI-FI")
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowApp.nextStartedActivity.action)
        // nextStartedActivity hands out started intents in order and consumes each, so the Wi-Fi
        // intent has to be read before the location one.
        screen.tap("ACTIVAR")
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowApp.nextStartedActivity.action)
    }

    @Test
    fun startServiceBindsTheServiceAndShowsItsState() {
        Convoy.grantEverything()
        // Binding throws at launch, so the service screen with "INICIAR SERVICIO" appears;
        // clearing the throw afterwards lets the tap bind.
        shadowApp.setThrowInBindService(SecurityException("not yet"))
        val activity = Screen.launch().get()
        val screen = Screen(activity)
        assertTrue(screen.texts().toString(), screen.shows("INICIAR SERVICIO"))
        shadowApp.setThrowInBindService(null)
        screen.tap("INICIAR SERVICIO")
        assertTrue(Screen.hosted!!.get().initialized)
        assertTrue(shadowApp.boundServiceConnections.contains(activity.serviceConnection))
        until("the dashboard to show the service's state") { screen.shows("Buscando vehículos cercanos…") }
        assertFalse(screen.shows("INICIAR SERVICIO"))
    }

    @Test
    fun errorBannerShowsTheServiceErrorUntilDismissed() {
        val (screen, service) = dashboard()
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        screen.tap("Crear Hub Central")
        // With location off, "Crear Hub Central" produces this error. "Cerrar aviso" must clear it
        // from both the banner and the service's state.
        val error = "Activa Ubicación del sistema para que Android permita descubrir vehículos por Wi-Fi Direct."
        until("the error to show") { screen.shows(error) }
        screen.tap("Cerrar aviso")
        until("the banner to go") { !screen.shows(error) }
        assertEquals(null, service.uiState.value.errorMessage)
    }

    @Test
    fun joinAHubThenShareDiagnosticsWhenItIsLost() {
        Convoy.grantEverything()
        val hub = Convoy.vehicle("Camión A")
        until("the hub to run") { hub.uiState.value.ready }
        // The hub vehicle runs apart from the activity's own service. Its caravan is created and
        // its hubServer must be running before the app is launched.
        hub.runOnMainThread(StopSearchAction(hub))
        until("the hub to be ready") { hub.hubServer?.running == true }
        val (screen, car) = dashboard()
        until("the hub to be listed") { screen.shows("Camión A") }
        screen.tap("Conectar", 1) // the hub's card, after the caravan card's "Conectar"
        until("the car to join") { car.uiState.value.role == Role.CLIENT && screen.shows("Cliente conectado") }
        // Closing the hub's server cuts off the connected car, which should then show the
        // reconnect card.
        hub.closeServer()
        until("the reconnect card") { screen.shows("Reconexión automática") }
        screen.tap("Compartir diagnóstico")
        val chooser = shadowApp.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Rol UI: RECONNECTING"))
    }

    @Test
    fun createHubTalkThenExitThroughTheScreen() {
        val (screen, service) = dashboard()
        screen.tap("Crear Hub Central")
        until("the hub to be ready") { service.hubServer?.running == true && screen.shows("Hub Central activo") }
        screen.press("MANTÉN PARA HABLAR")
        until("Auto A to transmit") { service.uiState.value.transmitting && screen.shows("TRANSMITIENDO") }
        // Transmitting is checked while the talk button is held and must become false once it is
        // released.
        screen.release()
        until("Auto A to stop") { !service.uiState.value.transmitting }
        screen.tap("SALIR DE LA RED").tap("SALIR", 1) // the dialog's button, after the one that opened it
        // Leaving the network must stop IntercomService, bring its hubServer down to null and
        // finish the activity.
        assertEquals(IntercomService::class.java.name, shadowApp.nextStoppedService.component!!.className)
        until("the service to shut down") { service.hubServer == null }
        assertTrue(controller.get().isFinishing)
    }
}

/*
 * Composes each caravan screen directly in a plain ComponentActivity and checks the texts it
 * shows. IntroScreen reads a MutableState, so one composition can be driven through several states
 * by assigning state.value. setUp resets Screen's frames before building the activity and a
 * running state with two peers, one of them a hub. main passes the same granted flag for both
 * permission arguments and a no-op lambda for every callback, so only what is drawn is tested.
 */
package app.ui.caravan

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.intercom.DiscoveredPeerUi
import app.intercom.IntercomState
import app.intercom.Role
import com.velsafen.walkietalkie.Screen
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Each of the caravan screens, composed on its own with a sample state, shows its texts. */
@RunWith(RobolectricTestRunner::class)
class CaravanScreensTest {
    private val peers = listOf(
        DiscoveredPeerUi("Auto Rojo", "aa:bb:cc:00:00:01", "Disponible", true, false),
        DiscoveredPeerUi("Auto Azul", "aa:bb:cc:00:00:02", "Hub", true, true),
    )
    private lateinit var state: MutableState<IntercomState>
    private lateinit var activity: ComponentActivity

    @Before
    fun setUp() {
        Screen.freshFrames()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        state = mutableStateOf(IntercomState(running = true, peers = peers, peerCount = 2, vehicleName = "Mi Auto", wifiEnabled = true))
    }

    /**
     * The tests rely on these flag settings: bound and granted both false give the permissions
     * screen, granted true alone gives the service screen, and bound true gives the dashboard.
     */
    private fun main(bound: Boolean, granted: Boolean, alert: String? = null): Screen {
        activity.setContent {
            IntroScreen(state.value, bound, granted, granted, false, true, true, alert, {}, {}, {}, {}, {}, {}, {}, {},
                { _ -> }, {}, {}, {}, {}, {}, {}, {})
        }
        return Screen(activity)
    }

    /**
     * On failure, the message lists every text the screen currently shows, to reveal what appeared
     * instead.
     */
    private fun Screen.assertShows(vararg texts: String) =
        texts.forEach { assertTrue("\"$it\" not in ${texts()}", shows(it)) }

    @Test
    fun activationScreen() {
        activity.setContent { ActivationScreen("3f1c2b9a7d6e5f40", expired = true, clockRollback = false, onActivate = { false }, onUnlocked = {}) }
        Screen(activity).assertShows("¡Tu prueba de 5 días ha terminado!", "3f1c2b9a7d6e5f40", "Copiar identificador",
            "Pedir licencia por WhatsApp", "Activar licencia")
    }

    @Test
    fun permissionsScreen() {
        main(bound = false, granted = false).assertShows("Permisos necesarios", "Micrófono", "Wi-Fi cercano", "Notificaciones",
            "CONCEDER PERMISOS", "Abrir ajustes de la aplicación")
    }

    @Test
    fun serviceScreen() {
        main(bound = false, granted = true, alert = "No se pudo vincular con el servicio de velsafen.")
            .assertShows("Servicio de velsafen", "INICIAR SERVICIO", "No se pudo vincular con el servicio de velsafen.")
    }

    @Test
    fun dashboardInEachRole() {
        val screen = main(bound = true, granted = true)
        val expected = mapOf(
            Role.SEARCHING to listOf("Empieza la velsafen", "Crear Hub Central", "Vehículos cercanos", "Auto Rojo", "Auto Azul"),
            Role.CONNECTING to listOf("Conectando con la velsafen…"),
            Role.SERVER to listOf("Hub Central activo", "SALIR DE LA RED"),
            Role.CLIENT to listOf("Cliente conectado", "SALIR DE LA RED"),
            Role.RECONNECTING to listOf("Reconexión automática", "Reintentar", "Compartir diagnóstico"),
        )
        for ((role, texts) in expected) {
            // Only CONNECTING gets a connectingAddress, the hub peer's one; every other role sets
            // it to null, so no role keeps the address from the previous pass of the loop.
            state.value = state.value.copy(role = role, connectingAddress = if (role == Role.CONNECTING) peers[1].address else null)
            // "Notificaciones desactivadas" is expected in every role, because only the role
            // changes between passes and the notice stays.
            screen.assertShows("Notificaciones desactivadas", *texts.toTypedArray())
        }
    }
}

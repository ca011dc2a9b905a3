/*
 * Runs Wi-Fi Direct scenarios end to end on IntercomService instances from Convoy, using
 * ShadowP2pRadio to switch the radio, drop a channel or lose a group. The grant and stop methods
 * run around every test, so permissions are in place and no vehicle or port 8888 carries over to
 * the next test. The helpers build on each other: readyVehicle waits for ready, activeHub then
 * creates a caravan and waits for the SERVER role, and search expects exactly one listed vehicle.
 * That holds because each test has at most one other vehicle.
 */
package app.intercom

import com.velsafen.walkietalkie.IntercomService
import com.velsafen.walkietalkie.ShadowP2pRadio
import java.net.ConnectException
import java.net.Socket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Wi-Fi Direct jobs, started where the screens' buttons start them, on the radio stand-in. */
@RunWith(RobolectricTestRunner::class)
class WifiDirectFlowTest {
    /**
     * The getter reads uiState.value on every access, so each condition and assertion sees the
     * latest state rather than one captured earlier.
     */
    private val IntercomService.state get() = uiState.value

    @Before
    fun grant() = Convoy.grantEverything()

    @After
    fun stop() = Convoy.stopAll()

    private fun readyVehicle(name: String): IntercomService {
        val car = Convoy.vehicle(name)
        Convoy.until("$name ready") { car.state.ready }
        return car
    }

    /** "Crear Hub Central". */
    private fun createCaravan(hub: IntercomService) = hub.runOnMainThread(StopSearchAction(hub))

    /** "Camion A", whose caravan's hub is running. */
    private fun activeHub() = readyVehicle("Camion A").also { hub ->
        createCaravan(hub)
        Convoy.until("hub active") { hub.state.role == Role.SERVER }
    }

    /** "Buscar vehículos", until the search lists a vehicle. */
    private fun search(car: IntercomService): DiscoveredPeerUi {
        // single() fails the test if zero or more than one vehicle is listed, so this helper suits
        // only tests with one other vehicle.
        car.runOnMainThread(GroupEventTask(9, car))
        Convoy.until("a vehicle listed") { car.state.peers.isNotEmpty() }
        return car.state.peers.single()
    }

    @Test
    fun radioOffAndOnShowsInTheState() {
        val car = readyVehicle("Camion A")
        ShadowP2pRadio.setRadioEnabled(car.discovery!!.channel, false)
        Convoy.until("Wi-Fi Direct off shown") { !car.state.wifiEnabled }
        assertEquals("Activa Wi-Fi para usar la velsafen.", car.state.errorMessage)
        ShadowP2pRadio.setRadioEnabled(car.discovery!!.channel, true)
        Convoy.until("Wi-Fi Direct on shown") { car.state.wifiEnabled }
        // The channel is captured before the disconnect, so the last wait can tell by identity
        // (!==) that the service has opened a different channel.
        val lost = car.discovery!!.channel
        ShadowP2pRadio.disconnectChannel(lost)
        Convoy.until("channel loss shown") { car.state.errorMessage == "Se perdió el canal de Wi-Fi Direct. Reintentando enlace…" }
        Convoy.until("channel opened again") { car.discovery!!.channel !== lost }
    }

    @Test
    fun searchListsTheHubWithNameStatusAndHubFlag() {
        val hub = activeHub()
        val car = readyVehicle("Moto B")
        val peer = search(car)
        assertEquals("Buscando vehículos cercanos…", car.state.statusMessage)
        assertEquals("Camion A", peer.name)
        // The listed address must equal the address ShadowP2pRadio reports for the hub's own
        // channel, not some fixed value.
        assertEquals(ShadowP2pRadio.getDeviceAddress(hub.discovery!!.channel), peer.address)
        assertEquals("Disponible", peer.statusLabel)
        assertTrue(peer.available && peer.isHub)
    }

    @Test
    fun creatingACaravanStartsTheHub() {
        val hub = readyVehicle("Camion A")
        createCaravan(hub)
        // Right after createCaravan, the status text and hubReady are already set, but the SERVER
        // role arrives later, so only the role is waited for.
        assertEquals("Hub listo. Esperando vehículos…", hub.state.statusMessage)
        assertTrue(hub.state.hubReady)
        Convoy.until("hub active") { hub.state.role == Role.SERVER }
        assertEquals("Servidor (Hub Central) activo. Esperando vehículos.", hub.state.statusMessage)
        assertEquals(1, hub.state.peerCount)
        // Opening and closing a client socket shows the hub listens on local port 8888; the
        // constructor throws if nothing accepts.
        Socket("127.0.0.1", 8888).close()
    }

    @Test
    fun joiningAVehicleConnectsToItsHub() {
        val hub = activeHub()
        val car = readyVehicle("Moto B")
        val peer = search(car)
        car.runOnMainThread(StartSearchAction(car, peer.address, peer.name)) // "Conectar"
        // CONNECTING is asserted at once after the connect action, while CLIENT is waited for
        // because it needs the hub to answer.
        assertEquals(Role.CONNECTING, car.state.role)
        assertEquals("Conectando con Camion A…", car.state.statusMessage)
        Convoy.until("joined") { car.state.role == Role.CLIENT }
        assertEquals("Conectado al Hub de Camion A.", car.state.statusMessage)
        assertEquals("127.0.0.1", car.hubHost)
    }

    @Test
    fun losingTheGroupRecreatesTheHubAndLeavingReturnsToSearch() {
        val hub = activeHub()
        ShadowP2pRadio.loseGroup(hub.discovery!!.channel)
        // After losing its group, the hub goes back to CONNECTING with hubReady still true, and
        // then reaches SERVER again.
        Convoy.until("group recreating") { hub.state.role == Role.CONNECTING && hub.state.hubReady }
        assertEquals("Hub listo. Esperando vehículos…", hub.state.statusMessage)
        Convoy.until("hub active again") { hub.state.role == Role.SERVER }
        hub.runOnMainThread(GroupEventTask(3, hub)) // "Salir de la caravana"
        assertEquals(Role.SEARCHING, hub.state.role)
        assertEquals("Buscando vehículos cercanos…", hub.state.statusMessage)
        assertEquals(0, hub.state.peerCount)
        // A listening socket closed while its accept() is blocked goes away when that thread wakes up.
        Convoy.until("port 8888 freed") { runCatching { Socket("127.0.0.1", 8888).close() }.exceptionOrNull() is ConnectException }
    }
}

/*
 * Checks how the intercom service starts under Robolectric, and two IntercomStateReducer entries,
 * each called like a function on an IntercomState to get a new state. The first test calls
 * Convoy.grantEverything before Convoy.vehicle, so the service starts with its permissions. The
 * second test builds its states by hand and needs no service.
 */
package app.intercom

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntercomServiceTest {
    @Test
    fun startsInTheForegroundAndSearches() {
        Convoy.grantEverything()
        val service = Convoy.vehicle("Coche A")
        assertNotNull(shadowOf(service).lastForegroundNotification)
        // assertSame requires the binder from onBind(null) to hold this exact service instance,
        // not an equal copy.
        assertSame(service, (service.onBind(null) as ServiceBinder).service)
        val state = service.uiState.value
        assertTrue(state.running)
        assertEquals(Role.SEARCHING, state.role)
        assertEquals("Buscando vehículos cercanos…", state.statusMessage)
        assertEquals("Coche A", state.vehicleName)
        assertTrue(state.micAvailable)
    }

    @Test
    fun closingTheCaravanReturnsToSearchWithAHint() {
        val hub = IntercomState(running = true, role = Role.SERVER, peerCount = 3, statusMessage = "Servidor (Hub Central) activo.")
        val closed = IntercomStateReducer.CARAVAN_CLOSED(hub)
        assertEquals(Role.SEARCHING, closed.role)
        assertEquals(0, closed.peerCount)
        assertEquals("La red de velsafen se cerró.", closed.statusMessage)
        assertEquals("Activa Ubicación y Wi-Fi para volver a abrir el Hub.", closed.errorMessage)
        // Peers are added to the closed state first, so the test can see WIFI_INACTIVE clear them
        // along with setting its own error text.
        val off = IntercomStateReducer.WIFI_INACTIVE(closed.copy(peers = listOf(DiscoveredPeerUi("Coche B", "02:00:00:00:00:02", "Disponible", true, true))))
        assertTrue(off.peers.isEmpty())
        assertEquals("Activa Wi-Fi para usar la velsafen.", off.errorMessage)
    }
}

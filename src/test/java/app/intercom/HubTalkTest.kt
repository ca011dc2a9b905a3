/*
 * Runs two vehicles through hub creation, joining, talk turns, a busy channel, silence, a dropped
 * link, a manual retry and a taken port, checking their published UI state. Robolectric's
 * AudioRecord source provider and AudioTrack listener tie each microphone and speaker to its
 * service by the identity of audioRecord and audioTrack. A service must therefore be in vehicles
 * for its audio to be found. TearDown stops the services and unhooks the shadows, so port 8888 and
 * the static hooks start clean for the next test.
 */
package app.intercom

import android.media.AudioRecord
import android.media.AudioTrack
import app.intercom.Convoy.until
import com.velsafen.walkietalkie.IntercomService
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlin.math.PI
import kotlin.math.sin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack

/**
 * Two vehicles of one run form a caravan through the app's own Wi-Fi Direct flow and talk over the
 * TCP hub on 127.0.0.1:8888. Each phone's microphone plays back PCM the test writes, at the pace of a
 * real one (640 bytes per 20 ms), and what each phone's speaker is given is recorded.
 */
@RunWith(RobolectricTestRunner::class)
class HubTalkTest {
    private val vehicles = mutableListOf<IntercomService>()
    private val mics = HashMap<IntercomService, Mic>()
    private val speakers = HashMap<IntercomService, ByteArrayOutputStream>()
    /**
     * Called on the audio thread for every write to any AudioTrack. Tracks owned by no listed
     * vehicle are dropped, and bytes are appended under the same speakers lock that heard takes.
     */
    private val speakerListener = ShadowAudioTrack.OnAudioDataWrittenListener { track, bytes, _ ->
        val owner = vehicles.firstOrNull { it.audioEngine?.audioTrack === track }
        if (owner != null) synchronized(speakers) { speakers.getOrPut(owner) { ByteArrayOutputStream() }.write(bytes) }
    }

    /** A microphone that gives [pcm] once from the start of each press, then silence. */
    private class Mic {
        /**
         * Volatile because the test thread sets it while the microphone thread reads it.
         */
        @Volatile var pcm = ByteArray(0)
        private var position = 0

        fun reset() = synchronized(this) { position = 0 }

        fun read(buffer: ByteArray, offset: Int, size: Int): Int {
            // 16 kHz 16-bit mono is 32 bytes per ms, so size / 32 ms paces reads like a real
            // microphone: a 640-byte read takes 20 ms.
            Thread.sleep(size / 32L)
            synchronized(this) {
                // Past the end of pcm it writes zeros, so every read is full and the source never
                // reports an error or an end.
                for (i in 0 until size) buffer[offset + i] = if (position < pcm.size) pcm[position++] else 0
            }
            return size
        }
    }

    @Before
    fun setUp() {
        Convoy.grantEverything()
        // Looks the Mic up each time a source is requested. A record owned by no listed vehicle
        // gets a source that returns at once and reports every byte as read without writing any.
        ShadowAudioRecord.setSourceProvider { record: AudioRecord ->
            val mic = vehicles.firstOrNull { it.audioEngine?.audioRecord === record }?.let { mics[it] }
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean) =
                    mic?.read(audioData, offsetInBytes, sizeInBytes) ?: sizeInBytes
            }
        }
        ShadowAudioTrack.addAudioDataListener(speakerListener)
    }

    @After
    fun tearDown() {
        // Stopping first frees port 8888 before the next test binds it; the static shadow hooks
        // are removed afterwards so no later test inherits them.
        Convoy.stopAll()
        ShadowAudioTrack.removeAudioDataListener(speakerListener)
        ShadowAudioRecord.clearSource()
    }

    private fun vehicle(name: String) = Convoy.vehicle(name).also { car ->
        vehicles += car
        mics[car] = Mic()
        until("$name to be ready") { car.state.ready }
    }

    private val IntercomService.state get() = uiState.value

    /** The first vehicle creates a caravan ("Crear Hub Central"); the second finds it and joins, and both count two. */
    private fun caravan(hubName: String, carName: String): Pair<IntercomService, IntercomService> {
        val hub = vehicle(hubName)
        val car = vehicle(carName)
        hub.runOnMainThread(StopSearchAction(hub))
        // Requires both the SERVER role and a running hubServer before the car starts looking.
        until("the hub to be ready") { hub.state.role == Role.SERVER && hub.hubServer?.running == true }
        car.runOnMainThread(GroupEventTask(9, car))
        // The wait is for a peer flagged isHub, not for any peer at all.
        until("the car to see the hub") { car.state.peers.any { it.isHub } }
        val peer = car.state.peers.first { it.isHub }
        car.runOnMainThread(StartSearchAction(car, peer.address, peer.name))
        until("the car to join") { car.state.role == Role.CLIENT }
        // Counts include the vehicle itself, so two on each side means the hub and the car each
        // see the other.
        until("both to count two") { hub.state.peerCount == 2 && car.state.peerCount == 2 }
        return hub to car
    }

    private fun IntercomService.press() = runOnMainThread(PttPressAction(this))

    private fun IntercomService.release() = runOnMainThread(GroupEventTask(4, this))

    /**
     * Returns a copy taken under the lock, which is empty when that vehicle's speaker never
     * received anything.
     */
    private fun heard(vehicle: IntercomService): ByteArray = synchronized(speakers) { speakers[vehicle]?.toByteArray() ?: ByteArray(0) }

    /**
     * Tries every start position. For example, [1,2,3].contains([2,3]) matches at start 1, while
     * an empty receiver never matches, not even an empty part.
     */
    private fun ByteArray.contains(part: ByteArray) = indices.any { start ->
        start + part.size <= size && part.indices.all { this[start + it] == part[it] }
    }

    /** [frames] 20 ms frames of a [hz] tone, 16 kHz mono PCM 16-bit little-endian. */
    private fun tone(frames: Int, hz: Int) = ByteArray(frames * 640).also { pcm ->
        for (i in 0 until frames * 320) {
            // Amplitude 8000 stays inside the 16-bit range. Twenty-five frames give 8000 samples,
            // which is 16 000 bytes or half a second.
            val sample = (sin(2 * PI * hz * i / 16000) * 8000).toInt()
            // The low byte is written first, and shr keeps the sign, so a sample of -1 is stored
            // as 0xFF, 0xFF.
            pcm[2 * i] = sample.toByte()
            pcm[2 * i + 1] = (sample shr 8).toByte()
        }
    }

    @Test
    fun joiningShowsTheHubsNameAndCountOnBothSidesAndASecondTalkerGetsBusy() {
        val (hub, car) = caravan("Camión A", "Coche B")
        // The exact greeting carries the hub's name, so this checks that the name set through
        // Settings reaches the car's status.
        until("the car to greet the hub") { car.state.statusMessage == "Conectado al Hub de Camión A." }

        // Both press at the same moment: the hub's press is handled first, so the car's request
        // for the turn finds the channel taken.
        hub.press()
        car.press()
        until("the car to be told the channel is busy") {
            car.state.errorMessage == "El canal está ocupado. Espera a que termine otro vehículo."
        }
        until("the car to show the hub talking") { car.state.speakerName == "Camión A" }
        // Checked straight after the waits: the car lost the race, the hub holds the turn, and a
        // vehicle never lists itself as the speaker.
        assertFalse(car.state.transmitting)
        assertTrue(hub.state.transmitting)
        assertNull(hub.state.speakerName)
        hub.release()

        // The car leaves the caravan: the hub counts itself alone again.
        car.runOnMainThread(GroupEventTask(3, car))
        until("the hub to count one") { hub.state.peerCount == 1 }
    }

    @Test
    fun aSilentLinkStaysUpADroppedOneReconnectsAndReintentarForcesAnAttempt() {
        val (hub, car) = caravan("Camión A", "Coche B")

        // Silence: both ends give up on a link that says nothing for their read timeout (20 s). It
        // is cut to 4.5 s here; one short talk starts the hub's next read under it.
        val client = car.clientLink!!
        client.socket!!.soTimeout = 4500
        hub.hubServer!!.clients.single().socket.soTimeout = 4500
        car.press()
        until("the hub to hear the car") { hub.state.speakerName == "Coche B" }
        car.release()
        val quietUntil = System.currentTimeMillis() + 10_000
        // The assertions inside the predicate run on every poll, so leaving CLIENT or a count
        // change at any moment fails at once. The 12 s limit leaves room over the 10 s window.
        until("ten silent seconds", 12_000) {
            assertEquals(Role.CLIENT, car.state.role)
            assertEquals(2, hub.state.peerCount)
            System.currentTimeMillis() > quietUntil
        }
        assertEquals("Conectado al Hub de Camión A.", car.state.statusMessage)

        // The link drops: the car shows it reconnecting, then connected again.
        hub.hubServer!!.clients.single().socket.close()
        until("the car to reconnect") { car.state.role == Role.RECONNECTING }
        until("the car to be connected again") { car.state.role == Role.CLIENT }
        assertEquals("Conectado al Hub de Camión A.", car.state.statusMessage)
        until("the hub to count two again") { hub.state.peerCount == 2 }

        // The hub stops answering: its port is held by a listener that never greets. The car's
        // attempt there would wait 10 s for the greeting; "Reintentar" cuts it short, and the hub,
        // back up, takes the next attempt.
        hub.closeServer()
        until("the car to lose the hub") { car.state.role == Role.RECONNECTING }
        // ReuseAddress lets this take the port that closeServer left. Accept waits at most 8 s for
        // the car's next attempt, and throws otherwise.
        ServerSocket().use { silent ->
            silent.reuseAddress = true
            silent.bind(InetSocketAddress(8888))
            silent.soTimeout = 8000
            silent.accept().use { stalled ->
                silent.close()
                // The listener is closed first so the restarted hub can bind 8888 while the
                // stalled connection stays open.
                hub.startServer()
                car.runOnMainThread(GroupEventTask(6, car))
                // Checked without waiting, so the retry status must already be set when
                // runOnMainThread returns.
                assertEquals("Reintentando conexión con el Hub…", car.state.statusMessage)
                stalled.soTimeout = 2000
                val input = stalled.getInputStream()
                // Reads until the car closes its end of the stalled attempt. If that takes over 2
                // s, read throws SocketTimeoutException and the test fails.
                while (input.read() >= 0) Unit
                // Six seconds is enough for the car's next attempt to reach the restarted hub,
                // well short of the greeting wait it abandoned.
                until("the car to join the hub again", 6000) { car.state.role == Role.CLIENT }
            }
        }
        assertEquals("Conectado al Hub de Camión A.", car.state.statusMessage)
    }

    @Test
    fun holdingPttOnTheCarSendsItsMicrophoneToTheHub() {
        val (hub, car) = caravan("Camión A", "Coche B")
        val words = tone(frames = 25, hz = 440)
        mics[car]!!.pcm = words

        car.press()
        // Checked at once, so transmitting must be set by the time press returns.
        assertTrue(car.state.transmitting)
        until("the hub to show the car talking") { hub.state.speakerName == "Coche B" && hub.state.receiving }
        // Requires a byte-for-byte match: the car's PCM must appear unaltered somewhere in the
        // hub's speaker stream, after whatever silence came before it.
        until("the hub to play the car's words") { heard(hub).contains(words) }
        car.release()
        assertFalse(car.state.transmitting)
        until("the hub to stop showing the car") { hub.state.speakerName == null && !hub.state.receiving }
    }

    @Test
    fun theCarPlaysTheHubsWordsShowsItsNameAndCannotTalkOverIt() {
        val (hub, car) = caravan("Camión A", "Coche B")
        val words = tone(frames = 25, hz = 660)
        mics[hub]!!.pcm = words

        hub.press()
        until("the car to show the hub talking") { car.state.speakerName == "Camión A" && car.state.receiving }
        car.press()
        // The car's press during the hub's talk leaves it not transmitting, and this is checked
        // immediately after the press.
        assertFalse(car.state.transmitting)
        until("the car to play the hub's words") { heard(car).contains(words) }
        hub.release()
        until("the car to stop showing the hub") { car.state.speakerName == null && !car.state.receiving }
    }

    @Test
    fun aTakenPortIsRetriedFiveTimesThenTheHubGivesUp() {
        val hub = vehicle("Camión A")
        // Keeps 8888 bound and listening without ever accepting, so each attempt by the hub to
        // open the port fails.
        ServerSocket().use { taken ->
            taken.reuseAddress = true
            taken.bind(InetSocketAddress(8888))
            hub.runOnMainThread(StopSearchAction(hub))
            // Polling sees each retry message many times; the set keeps one copy of each, in the
            // order first seen.
            val shown = LinkedHashSet<String>()
            until("the hub to give up", 15_000) {
                // Cuts the error after its first ')', so "…(intento 2/5)" plus whatever follows
                // becomes "…(intento 2/5)". The !! fails the test if a retry shows no error.
                if (hub.state.statusMessage == "Reintentando abrir el Hub…") shown += hub.state.errorMessage!!.substringBefore(")") + ")"
                hub.state.statusMessage == "No se pudo iniciar el Hub."
            }
            // Only attempts 1 to 4 appear as retries; the fifth failure goes straight to the
            // give-up status.
            assertEquals((1..4).map { "No se pudo abrir el puerto 8888 (intento $it/5)" }, shown.toList())
            assertEquals(Role.SEARCHING, hub.state.role)
            assertTrue(hub.state.errorMessage!!.startsWith("No se pudo abrir el puerto 8888: "))
            assertNull(hub.hubServer)
            assertFalse(hub.state.hubReady)
        }
        // The port is free again: "Crear Hub Central" creates the caravan.
        hub.runOnMainThread(StopSearchAction(hub))
        // The use block has closed the taken socket, so the same StopSearchAction now brings the
        // hub up.
        until("the hub to start again") { hub.state.statusMessage == "Servidor (Hub Central) activo. Esperando vehículos." }
        assertTrue(hub.hubServer != null)
    }
}

/*
 * Starts a push-to-talk transmission: it checks that the service is ready and idle, creates the
 * audio engine if needed, claims the transmit turn for the current role, then starts microphone
 * capture. A server claims the turn under txLock by setting txPending and broadcasting TX_START
 * with its name. A client marks its link talking and sends TX_START asynchronously on IO. Once
 * audioActive is true, AudioFrameHandler starts forwarding frames. If capture fails, the turn is
 * released through the role's end call and MIC_FAILED is shown.
 */
package app.intercom

import android.media.AudioRecord
import com.velsafen.walkietalkie.IntercomService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PttPressAction(private val service: IntercomService) : () -> Unit {
    override fun invoke() {
        // A press while uninitialized, stopping or already transmitting returns with no state
        // change, so repeated presses are ignored.
        if (!service.initialized || service.stopping || service.audioActive) {
            return
        }
        // hasPendingConnect and audioStarting also block a press; the log below labels them remote
        // talking and playback.
        if (service.hasPendingConnect || service.audioStarting) return
        val role = service.uiState.value.role
        if (role != Role.SERVER && role != Role.CLIENT) return
        DiagnosticLog.logDebug(
            "IntercomService",
            "PTT pulsado: rol=$role, audioReady=${service.audioReady}, localTalking=${service.audioActive}, remoteTalking=${service.hasPendingConnect}, playbackActive=${service.audioStarting}"
        )
        // The engine is created on the first press; if there is still no engine or audioReady is
        // false, MIC_UNAVAILABLE is reported before any turn is claimed.
        if (service.audioEngine == null) service.startAudioEngine()
        val engine = service.audioEngine
        if (engine == null || !service.audioReady) {
            service.updateState(IntercomStateReducer.MIC_UNAVAILABLE)
            return
        }
        when (role) {
            Role.SERVER -> {
                val hub = service.hubServer
                if (hub == null) {
                    DiagnosticLog.logWarning(
                        "IntercomService",
                        "PTT cancelado: no hay servidor TCP local",
                        null
                    )
                    service.updateState(IntercomStateReducer.HUB_NOT_READY)
                    return
                }
                // Test-and-set under txLock: the turn is taken only when the hub is running,
                // nothing is pending and no client holds the channel.
                val accepted = synchronized(hub.txLock) {
                    if (!hub.running || hub.txPending || hub.activeClient != null)
                        false
                    else {
                        hub.txPending = true
                        true
                    }
                }
                if (accepted) {
                    // TX_START carries the hub name as UTF-8, or "Vehículo sin nombre" when
                    // nameOrDefault falls back.
                    hub.broadcast(
                        FrameType.TX_START,
                        Protocol.nameOrDefault(hub.name, "Vehículo sin nombre")
                            .toByteArray(Charsets.UTF_8)
                    )
                }
                if (!accepted) {
                    DiagnosticLog.logWarning(
                        "IntercomService",
                        "PTT cancelado: canal ocupado en el Hub",
                        null
                    )
                    service.updateState(IntercomStateReducer.CHANNEL_BUSY)
                    return
                }
                DiagnosticLog.logDebug("IntercomService", "PTT servidor: turno local concedido")
            }

            Role.CLIENT -> {
                val client = service.clientLink
                if (client != null && client.connected && !client.closed.get()) {
                    // talking is set before the send, and the TX_START result is not awaited, so
                    // the press counts as accepted whatever that send returns.
                    client.talking = true
                    val payload = Protocol.nameOrDefault(client.clientName, "Vehículo sin nombre")
                        .toByteArray(Charsets.UTF_8)
                    client.scope.launch(Dispatchers.IO) {
                        client.send(FrameType.TX_START, payload)
                    }
                    DiagnosticLog.logDebug("HubClient", "PTT cliente: TX_START lanzado (envío asíncrono)")
                    service.pttRejected = false
                    DiagnosticLog.logDebug("IntercomService", "PTT cliente: TX_START aceptado")
                } else {
                    DiagnosticLog.logWarning(
                        "IntercomService",
                        "PTT cliente cancelado: hub=${client != null}, conectado=${client?.isConnected}",
                        null
                    )
                    // pttRejected records a refused client press; the accepted branch above resets
                    // it to false.
                    service.pttRejected = true
                    service.updateState(IntercomStateReducer.CHANNEL_RESTARTED)
                    return
                }
            }

            else -> return
        }
        // Both roles now hold the turn: audioActive lets frames flow, connectionGeneration goes up
        // by one, a pending hub error job is cancelled and the remote talker is cleared.
        service.audioActive = true
        service.connectionGeneration = service.connectionGeneration + 1
        service.hubErrorJob?.cancel()
        service.hasPendingConnect = false
        service.remoteTalkerName = null
        val lock = engine.captureLock
        val captureStarted = synchronized(lock) {
            // Under captureLock, a closed or non-capturing engine fails, one already recording
            // counts as started, and a missing AudioRecord or inactive capture job fails.
            if (engine.closed || !engine.capturing) return@synchronized false
            if (engine.recording) return@synchronized true
            val record = engine.audioRecord ?: return@synchronized false
            val captureThread = engine.captureJob
            if (captureThread == null || !captureThread.isActive) {
                engine.onError("El motor de micrófono no está activo.")
                return@synchronized false
            }
            try {
                // The speaker route is enforced before recording starts; check throws when the
                // recorder is not in RECORDSTATE_RECORDING, which the catch reports through
                // onError.
                engine.enforceProtectedSpeakerRoute()
                record.startRecording()
                check(record.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                    "El micrófono no inició la grabación"
                }
                // routeGeneration and recording change only after a confirmed start.
                engine.routeGeneration = engine.routeGeneration + 1
                engine.recording = true
                DiagnosticLog.logDebug("AudioEngine", "Captura de micrófono iniciada")
                true
            } catch (error: Exception) {
                engine.recording = false
                DiagnosticLog.logError("AudioEngine", "No se pudo iniciar el micrófono", error)
                engine.onError(
                    "No se pudo activar el micrófono: ${error.message ?: "error desconocido"}"
                )
                false
            }
        }
        if (!captureStarted) {
            // audioActive is cleared first, then the turn claimed above is released through the
            // role's own end call, before MIC_FAILED is shown.
            service.audioActive = false
            DiagnosticLog.logWarning(
                "IntercomService",
                "PTT abortado: no se pudo iniciar la captura",
                null
            )
            when (service.uiState.value.role) {
                Role.SERVER -> service.hubServer?.endTransmission()
                Role.CLIENT -> service.clientLink?.stopTalking()
                else -> Unit
            }
            service.updateState(IntercomStateReducer.MIC_FAILED)
            return
        }
        DiagnosticLog.logDebug("IntercomService", "PTT activo: captura y transmisión iniciadas")
        // The state is refreshed only on the success path, after every flag has been set.
        IntercomService.refreshState(service)
    }
}

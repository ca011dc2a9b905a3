/*
 * Represents one vehicle connected to the hub. Each instance owns a socket, a bounded outgoing
 * queue and a closed flag that the reading and writing sides share. runSession reads the
 * handshake, marks the connection ready, then reads frames and arbitrates the single talk turn
 * stored in pool.activeClient under pool.txLock, while writeLoop drains the queue onto the socket
 * alongside it. Other connections call send to enqueue audio and turn notices. close tears
 * everything down once, releases the turn and notifies the remaining peers.
 */
package app.intercom

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import java.io.IOException
import java.net.Socket
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext

/**
 * Un vehículo conectado al servidor: su socket, el saludo recibido y una cola de salida por
 * donde le llegan el audio y los turnos, para que uno lento no estanque a los demás.
 */
class VehicleConnection(
    private val pool: HubServer,
    val socket: Socket,
) {
    /**
     * Used in log lines and in the default display name.
     */
    val address: String = socket.inetAddress?.hostAddress.orEmpty()

    @Volatile
    var displayName: String = "Vehículo ${address.substringAfterLast('.')}"

    /** Se completa al recibir el saludo; hasta entonces no reparte nada. */
    @Volatile
    var ready: Boolean = false

    /** El lector y escritor de mensajes sobre el socket de este vehículo. */
    var frameSocket: FrameSocket? = null

    /** La tarea de la conexión; se cancela al cerrar. */
    var job: Job? = null

    /**
     * Guards close() through compareAndSet and is checked by runSession and writeLoop so they stop
     * working after teardown.
     */
    private val closed = AtomicBoolean(false)
    /**
     * Holds at most 256 frames; trySend fails instead of suspending when full, so a slow vehicle
     * loses frames rather than blocking the caller.
     */
    private val outbox = Channel<IntercomFrame>(256)
    /**
     * Counts consecutive failed enqueues; any success resets it.
     */
    private val droppedCount = AtomicInteger(0)

    /**
     * Encola un mensaje sin bloquear; si la cola sigue llena 32 veces seguidas, se cierra el
     * socket del vehículo.
     */
    fun send(frame: IntercomFrame) {
        // Frames sent before the handshake or after close are dropped without counting.
        if (closed.get() || !ready) return
        val result = outbox.trySend(frame)
        if (result.isSuccess) {
            droppedCount.set(0) // se aceptó: el vehículo ya no va atrás, se reinicia el conteo
        } else if (droppedCount.incrementAndGet() >= 32) {
            droppedCount.set(0)
            DiagnosticLog.logWarning("ConnectionPool", "Vehículo $address saturado (${frame.type.name}); cerrando", null)
            runCatching { socket.close() }
        }
    }

    fun send(type: FrameType, payload: ByteArray) {
        send(IntercomFrame(type, payload))
    }

    /** Cierra la conexión una sola vez y libera el turno si lo tenía. */
    fun close() {
        // Only the first caller gets past this check; later or concurrent calls return at once.
        if (!closed.compareAndSet(false, true)) return
        // Closing the queue makes further trySend calls fail and ends writeLoop's iteration.
        outbox.close()
        runCatching { frameSocket?.close() }
        runCatching { socket.close() }
        job?.cancel()
        // remove is true only if this connection was still registered, so notifications happen at
        // most once.
        if (pool.clients.remove(this)) {
            DiagnosticLog.logDebug("ConnectionPool", "Vehículo desconectado: $address")
            var released = false
            // The owner check and clear share the lock with turn requests, so no request can grant
            // the turn against a stale owner.
            synchronized(pool.txLock) {
                if (pool.activeClient == this) {
                    pool.activeClient = null
                    released = true
                }
            }
            // While the server is stopping, no peers are notified.
            if (pool.running) {
                if (released) {
                    val service = pool.listener.service
                    service.post { service.onRemoteTalkerChanged(null) }
                    pool.broadcast(FrameType.TX_END, ByteArray(0))
                }
                pool.broadcastPeerCount()
            }
        }
    }

    companion object {
        /** Lee el saludo del vehículo y atiende sus mensajes mientras el servidor siga activo. */
        suspend fun runSession(connection: VehicleConnection, codec: FrameSocket) {
            // The first frame must be the handshake; anything else throws, which ends the session.
            val hello = codec.readFrame()
            if (hello.type != FrameType.HELLO) {
                throw IOException("Se esperaba HELLO y llegó ${hello.type}")
            }
            val helloPayload = hello.payload
            if (helloPayload.size < 2) {
                throw IOException("Saludo incompleto")
            }
            // Formato: [largo del id][largo del nombre][id][nombre]
            val idLength = helloPayload[0].toInt() and 0xff
            val nameLength = helloPayload[1].toInt() and 0xff
            val nameOffset = idLength + 2
            if (helloPayload.size != nameOffset + nameLength) {
                throw IOException("Longitudes de saludo inválidas")
            }
            // The id is trimmed, so an id made only of spaces is rejected below.
            val deviceId = String(helloPayload, 2, idLength, Charsets.UTF_8).trim()
            val name = Protocol.orDefault(String(helloPayload, nameOffset, nameLength, Charsets.UTF_8), "Vehículo sin nombre")
            if (deviceId.isBlank()) {
                throw IOException("Identificador de dispositivo vacío")
            }
            connection.displayName = name
            connection.ready = true
            DiagnosticLog.logDebug("ConnectionPool", "Vehículo $name (${connection.address}) listo")
            // After the handshake the read timeout becomes 20000 ms; a silent vehicle then fails
            // its read.
            connection.socket.soTimeout = 20000
            val pool = connection.pool
            // The server may have stopped during the handshake; the connection is then closed and
            // the loop below does not run.
            if (!pool.running) {
                connection.close()
            } else {
                pool.broadcastPeerCount()
            }
            // Each pass blocks in readFrame; the conditions are rechecked only after a frame
            // arrives.
            while (pool.running && !connection.closed.get() && coroutineContext.isActive) {
                val frame = codec.readFrame()
                // Dispatch uses the enum ordinal, so reordering FrameType changes which
                // branch handles each frame. Unlisted ordinals are ignored.
                when (frame.type.ordinal) {
                    // Audio del vehículo que tiene el turno
                    2 -> {
                        val audio = frame.payload
                        // Empty audio is ignored without checking the turn.
                        if (audio.isEmpty()) continue
                        // Audio is relayed only from the current turn owner and only while
                        // txPending is false.
                        val accepted = synchronized(pool.txLock) {
                            pool.running && !pool.txPending && pool.activeClient == connection
                        }
                        if (!accepted) continue
                        pool.broadcastExcept(connection, FrameType.AUDIO, audio)
                        // The copy keeps the playback queue from sharing the array that was
                        // relayed to peers.
                        val copy = audio.copyOf()
                        val service = pool.listener.service
                        // Local playback happens only when this device runs as SERVER and its own
                        // audioActive is false.
                        if (service.uiState.value.role == Role.SERVER && !service.audioActive) {
                            service.audioEngine?.enqueuePlayback(copy)
                        }
                    }
                    // Petición de turno
                    3 -> {
                        // The flags are decided under the lock and acted on after it, so posting
                        // and broadcasting happen without holding txLock.
                        var skipped = false
                        var granted = false
                        var alreadyOwner = false
                        synchronized(pool.txLock) {
                            if (!pool.running) {
                                skipped = true
                            } else {
                                val current = pool.activeClient
                                if (current == connection) {
                                    alreadyOwner = true
                                } else if (current == null && !pool.txPending) {
                                    pool.activeClient = connection
                                    granted = true
                                }
                            }
                        }
                        if (skipped) continue
                        if (granted) {
                            DiagnosticLog.logDebug("ConnectionPool", "Turno remoto concedido a ${connection.displayName}")
                            val service = pool.listener.service
                            val speaker = connection.displayName
                            service.post { service.onRemoteTalkerChanged(speaker) }
                            val speakerBytes = Protocol.orDefault(connection.displayName, "Vehículo sin nombre").toByteArray()
                            pool.broadcastExcept(connection, FrameType.TX_START, speakerBytes)
                        } else if (!alreadyOwner) {
                            DiagnosticLog.logDebug("ConnectionPool", "Turno remoto ocupado; se envía BUSY a ${connection.displayName}")
                            // The fallback applies only if the message is blank, so the busy text
                            // is sent as written.
                            val busyBytes = Protocol.orDefault(
                                "El canal está ocupado. Espera a que termine otro vehículo.",
                                "Vehículo sin nombre",
                            ).toByteArray()
                            connection.send(FrameType.BUSY, busyBytes)
                        }
                    }
                    // Fin del turno
                    4 -> {
                        // Only the owner can end the turn; an end-of-turn from any other vehicle
                        // changes nothing.
                        var released = false
                        synchronized(pool.txLock) {
                            if (pool.activeClient == connection) {
                                pool.activeClient = null
                                released = true
                            }
                        }
                        if (released) {
                            DiagnosticLog.logDebug("ConnectionPool", "Turno remoto terminado")
                            val service = pool.listener.service
                            service.post { service.onRemoteTalkerChanged(null) }
                            pool.broadcastExcept(connection, FrameType.TX_END, ByteArray(0))
                        }
                    }
                    // Latido
                    7 -> connection.send(FrameType.PONG, ByteArray(0))
                }
            }
        }

        /** Escribe en el socket, en orden, los mensajes encolados para este vehículo. */
        suspend fun writeLoop(connection: VehicleConnection, codec: FrameSocket) {
            try {
                // Frames are written in enqueue order until close() closes the queue or the
                // coroutine is cancelled.
                for (frame in connection.outbox) {
                    codec.writeFrame(frame)
                }
            } catch (exception: CancellationException) {
                // Cancellation is expected when SessionRunner ends the session, so it is rethrown
                // without logging.
                throw exception
            } catch (exception: Exception) {
                // Write errors are logged only if the server is running and the connection was not
                // already closed.
                if (connection.pool.running && !connection.closed.get()) {
                    DiagnosticLog.logWarning("ConnectionPool", "No se pudo escribir a ${connection.address}: ${exception.message}", exception)
                }
                // Closing the socket after a failed write also stops the reading side from waiting
                // on a dead peer.
                runCatching { connection.socket.close() }
                throw exception
            }
        }
    }
}

/*
 * Listens for vehicle connections on TCP port 8888 and fans frames out to them. start() binds the
 * socket and launches an accept loop, which wraps each socket in a VehicleConnection, registers it
 * in clients and runs a ConnectionTask for it; close() undoes all of this. serverLock guards the
 * running flag, the socket and client registration, txLock guards the transmission state, and
 * peerLock serializes peer-count announcements. Broadcasts reach only clients flagged ready, and
 * each peer count is also posted to the listener's service.
 */
package app.intercom

import android.util.Log
import java.io.Closeable
import java.io.IOException
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.SocketException
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HubServer(
    private val scope: CoroutineScope,
    val name: String,
    val listener: IntercomListener
) : Closeable {
    private val port = 8888
    /**
     * The accept loop stops adding at 16 entries, ready or not. Iteration works on a snapshot, so
     * broadcasts do not throw while entries are added or removed.
     */
    val clients = CopyOnWriteArrayList<VehicleConnection>()
    private val serverLock = Any()
    val txLock = Any()
    private val peerLock = Any()

    @Volatile
    var running = false

    private var serverSocket: ServerSocket? = null
    private var serverJob: Job? = null

    var activeClient: VehicleConnection? = null

    @Volatile
    var txPending: Boolean = false

    fun start() {
        synchronized(serverLock) {
            // A second call while running returns without binding again.
            if (running) return
            val socket = ServerSocket()
            socket.reuseAddress = true
            // Binds every interface with a pending-connection backlog of 32. A failed bind closes
            // the socket before the error reaches the caller.
            try {
                socket.bind(InetSocketAddress(port), 32)
            } catch (error: IOException) {
                socket.close()
                throw error
            }
            serverSocket = socket
            running = true
            DiagnosticLog.logDebug("ConnectionPool", "Servidor TCP escuchando en 0.0.0.0:$port")
            serverJob = scope.launch(Dispatchers.IO) {
                acceptLoop(socket)
            }
            val service = listener.service
            // Posts a count of 1, the value broadcastPeerCount computes with no ready clients,
            // because the hub counts itself.
            service.post(RetryTimerTask(1, 0, service))
        }
    }

    suspend fun acceptClients(socket: ServerSocket) = acceptLoop(socket)

    private suspend fun acceptLoop(socket: ServerSocket) {
        while (running && coroutineContext.isActive) {
            val accepted = try {
                socket.accept()
            } catch (error: SocketException) {
                if (running) {
                    DiagnosticLog.logError("ConnectionPool", "Servidor TCP detenido", error)
                    val service = listener.service
                    service.post(IntercomEventTask(service, "El servidor de la velsafen se detuvo.", 1))
                }
                break
            } catch (error: IOException) {
                if (!running) break
                Log.w("ConnectionPool", "Error aceptando conexión", error)
                // Other accept errors are retried after a 250 ms pause unless the server has
                // stopped.
                delay(250)
                continue
            }

            if (!running) {
                runCatching { accepted.close() }
                break
            }

            DiagnosticLog.logDebug(
                "ConnectionPool",
                "Conexión TCP aceptada desde ${accepted.inetAddress?.hostAddress}:${accepted.port}"
            )

            // With 16 entries registered, the 17th connection is closed at once; entries count
            // whether or not they are ready.
            if (clients.size >= 16) {
                DiagnosticLog.logWarning("ConnectionPool", "Conexión rechazada: límite de participantes", null)
                runCatching { accepted.close() }
                continue
            }

            try {
                accepted.tcpNoDelay = true
                accepted.keepAlive = true
                val connection = VehicleConnection(this@HubServer, accepted)
                // Added to clients under serverLock while running, before its task starts, so
                // close() either snapshots it and closes it or has already run and it is closed here.
                val added = synchronized(serverLock) { running && clients.add(connection) }
                if (!added) {
                    runCatching { accepted.close() }
                    break
                }
                connection.job = scope.launch(Dispatchers.IO) {
                    ConnectionTask(connection, this@HubServer).run()
                }
            } catch (error: IOException) {
                DiagnosticLog.logWarning("ConnectionPool", "No se pudo preparar el vehículo conectado", error)
                runCatching { accepted.close() }
            }
        }
    }

    fun broadcast(type: FrameType, payload: ByteArray) {
        val frame = IntercomFrame(type, payload)
        clients.forEach { client ->
            if (client.ready) {
                client.send(frame)
            }
        }
    }

    fun broadcastExcept(except: VehicleConnection, type: FrameType, payload: ByteArray) {
        val frame = IntercomFrame(type, payload)
        clients.forEach { client ->
            if (client !== except && client.ready) {
                client.send(frame)
            }
        }
    }

    fun endTransmission() {
        // Test-and-clear under txLock means concurrent callers send at most one TX_END per pending
        // transmission; the broadcast itself runs outside the lock.
        val shouldSend = synchronized(txLock) {
            if (!txPending) false else {
                txPending = false
                true
            }
        }

        if (shouldSend) {
            broadcast(FrameType.TX_END, ByteArray(0))
        }
    }

    fun broadcastPeerCount() {
        if (!running) return
        synchronized(peerLock) {
            // running is checked again under peerLock, so a close() that lands between the two
            // checks still stops the announcement.
            if (!running) return

            // The hub counts itself: 3 ready clients give 4, sent as a 4-byte big-endian int, 00
            // 00 00 04, to every ready client and posted to the service.
            val count = clients.count { it.ready }.plus(1)
            val payload = ByteBuffer
                .allocate(4)
                .putInt(count.coerceAtLeast(0))
                .array()

            clients.forEach { client ->
                if (client.ready) {
                    client.send(FrameType.PEER_COUNT, payload)
                }
            }

            val service = listener.service
            service.post(RetryTimerTask(count, 0, service))
        }
    }

    override fun close() {
        val socket: ServerSocket?
        val snapshot: List<VehicleConnection>

        synchronized(serverLock) {
            // A repeat call finds running false and no socket, so the teardown below runs once.
            if (!running && serverSocket == null) return
            running = false

            socket = serverSocket
            serverSocket = null
            serverJob?.cancel()
            serverJob = null

            // Snapshotting and clearing under serverLock, with running now false, keeps the accept
            // loop from registering any connection after this point.
            snapshot = clients.toList()
            clients.clear()
        }

        synchronized(txLock) {
            activeClient = null
            txPending = false
        }

        // Closing the socket outside the locks unblocks accept() with a SocketException, which the
        // loop now treats as a normal stop.
        socket?.let { runCatching { it.close() } }
        snapshot.forEach { client -> runCatching { client.close() } }
        DiagnosticLog.logDebug("ConnectionPool", "Servidor TCP del Hub cerrado")
    }
}

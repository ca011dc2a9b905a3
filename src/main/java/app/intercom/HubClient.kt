/*
 * Keeps a TCP link to a hub on port 8888, retrying until closed, and turns incoming frames into
 * callbacks on the listener's service. connectLoop builds a host list from the configured string
 * and a subnet-derived guess, opens a socket bound to a local IPv4 interface, and does a
 * HELLO/WELCOME handshake before handing the socket to runSession. When a session or attempt ends,
 * it resets shared state and backs off before retrying. readFrames dispatches received frames,
 * while send serializes writes under writeLock and sets writeFailed so the loop retries sooner.
 * The volatile flags are shared between the loop, the reading coroutine and outside callers; close
 * sets closed once and tears down socket and job.
 */
package app.intercom

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import java.io.Closeable
import java.io.IOException
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.Socket
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class HubClient(
    val scope: CoroutineScope,
    context: Context,
    private val hubHosts: String,
    private val clientId: String,
    val clientName: String,
    private val listener: IntercomListener
) : Closeable {
    private val appContext = context.applicationContext
    private val hubPort = 8888
    /**
     * Flips from false to true only in close; loops and send check it so that errors caused by
     * teardown are not logged as failures.
     */
    val closed = AtomicBoolean(false)
    val writeLock = Any()
    @Volatile var socket: Socket? = null
    @Volatile private var connection: FrameSocket? = null
    var job: Job? = null
    @Volatile var connected: Boolean = false
    @Volatile var talking: Boolean = false
    /**
     * Set by send on any write exception and reset by connectLoop when it picks the 450 ms
     * backoff.
     */
    @Volatile var writeFailed: Boolean = false
    /**
     * Host that last completed the handshake; connectLoop moves it to the end of a two-candidate
     * list.
     */
    @Volatile private var lastHubIp: String? = null

    suspend fun connectLoop() {
        var attempt = 0
        while (!closed.get() && currentCoroutineContext().isActive) {
            attempt++
            val explicitHost = hubHosts.trim()
            // Passing the explicit host lets findLocalNetwork prefer an interface on the hub's
            // subnet, from which a first-host guess is derived.
            val localNetwork = findLocalNetwork(explicitHost)
            val detectedHost = localNetwork?.let(::localHostCandidate)
            // An empty setting uses only the guess, which may be absent. Two distinct candidates
            // are used only when a local network and a differing guess exist. Otherwise only the
            // explicit host is tried, including when the guess equals it.
            val hosts = when {
                explicitHost.isEmpty() -> listOfNotNull(detectedHost)
                localNetwork != null && detectedHost != null &&
                    detectedHost.isNotBlank() && detectedHost != explicitHost -> {
                    val explicitSameSubnet = parseIpv4(explicitHost)?.let { hubAddress ->
                        sameSubnet(
                            hubAddress.address,
                            localNetwork.localAddress.address,
                            localNetwork.prefixLength
                        )
                    } == true
                    val candidates = if (explicitSameSubnet) {
                        listOf(explicitHost, detectedHost)
                    } else {
                        listOf(detectedHost, explicitHost)
                    }
                    // With candidates [A, B] and lastHubIp A, the list becomes [B, A]; an unknown
                    // lastHubIp leaves it unchanged.
                    lastHubIp?.let { last ->
                        if (last in candidates) candidates.filterNot { it == last } + last else candidates
                    } ?: candidates
                }
                else -> listOf(explicitHost)
            }
            // attempt still increases here, so the rotation index keeps advancing while no host is
            // known.
            if (hosts.isEmpty()) {
                listener.onConnectionState(ConnectionState.RECONNECTING, attempt)
                delay(2500)
                continue
            }
            // Rotates through the list: with two hosts, attempts 1, 2, 3 pick indexes 0, 1, 0. The
            // list is rebuilt each pass, so the same index may name a different host.
            val host = hosts[(attempt - 1) % hosts.size]
            // CONNECTING is reported only once; later attempts follow a RECONNECTING report.
            if (attempt == 1) listener.onConnectionState(ConnectionState.CONNECTING, attempt)
            DiagnosticLog.logDebug("HubClient", "Intento $attempt hacia $host:$hubPort; candidatos=$hosts")
            var reason = ""
            var sessionStarted = false
            try {
                val s = createSocket(host)
                socket = s
                s.tcpNoDelay = true
                s.keepAlive = true
                // Options are set and the socket is bound by createSocket before connecting; the
                // connect waits at most 4 s.
                s.connect(InetSocketAddress(host, hubPort), 4_000)
                // Bounds the wait for WELCOME to 10 s; a read that times out throws, ending this
                // attempt as a failure.
                s.soTimeout = 10_000
                val sock = FrameSocket(s)
                connection = sock
                enableKeepAlive(s)
                sock.writeFrame(IntercomFrame(FrameType.HELLO, Protocol.encodeHello(clientName, clientId)))
                val accepted = sock.readFrame()
                // Any other frame type counts as a failed attempt, so sessionStarted stays false
                // and the longer backoff applies.
                if (accepted.type != FrameType.WELCOME) throw IOException("El Hub no respondió con WELCOME (${accepted.type})")
                // After the handshake, a read blocking longer than 20 s throws and ends the
                // session.
                s.soTimeout = 20_000
                connected = true
                sessionStarted = true
                lastHubIp = host
                if (accepted.payload.isNotEmpty()) {
                    val hubName = Protocol.decodeName(accepted.payload)
                    listener.service.runOnMainThread { listener.service.onInitialStateReceived(hubName) }
                }
                DiagnosticLog.logDebug("HubClient", "Conectado al Hub en $host:$hubPort")
                listener.onConnectionState(ConnectionState.CONNECTED, attempt)
                // Suspends for the whole session; a normal return means the hub side ended it, and
                // an exception lands in the catch below.
                runSession(sock, s)
                reason = "El Hub cerró la conexión"
            } catch (e: CancellationException) { throw e }
            catch (e: Exception) {
                reason = e.message ?: e.javaClass.simpleName
                if (!closed.get()) DiagnosticLog.logWarning("HubClient", "Intento $attempt a $host:$hubPort falló: $reason", e)
            } finally {
                // Runs on success, failure and cancellation alike, so flags are cleared and the
                // socket is closed on every exit path.
                connected = false; talking = false; connection = null; socket?.let { runCatching { it.close() } }; socket = null
            }
            // After close or cancellation the loop stops without reporting RECONNECTING.
            if (closed.get() || !currentCoroutineContext().isActive) return
            // onRemoteTransmitStopped is called only if the handshake had succeeded, passing the
            // reason collected above.
            if (sessionStarted) listener.service.runOnMainThread { listener.service.onRemoteTransmitStopped(reason) }
            listener.onConnectionState(ConnectionState.RECONNECTING, attempt)
            // Tras un fallo de escritura se reintenta antes; tras una sesión
            // establecida, con un backoff más corto que tras un intento fallido.
            val backoff = when {
                // Reading writeFailed also resets it, so only the attempt right after a write
                // failure gets 450 ms.
                writeFailed -> { writeFailed = false; 450L }
                sessionStarted -> 800L
                else -> 2500L
            }
            delay(backoff)
        }
    }

    private suspend fun runSession(connection: FrameSocket, currentSocket: Socket) {
        // coroutineScope returns only after every coroutine started in it finishes; an exception
        // in one cancels the rest and is rethrown here to connectLoop.
        coroutineScope { ClientSessionLoop(this@HubClient, connection, currentSocket) }
    }

    suspend fun receiveLoop(connection: FrameSocket) = readFrames(connection)

    private suspend fun readFrames(connection: FrameSocket) {
        while (!closed.get() && currentCoroutineContext().isActive) {
            // Blocks under the socket's read timeout; any exception from it or from the handlers
            // below leaves the loop and ends the session.
            val frame = connection.readFrame()
            when (frame.type) {
                // A WELCOME received mid-session updates the hub name, with a fallback name if
                // sanitizing yields nothing usable.
                FrameType.WELCOME -> {
                    val payload = frame.payload
                    if (payload.isNotEmpty()) {
                        val name = Protocol.sanitizeName(String(payload, Charsets.UTF_8), "Vehículo sin nombre")
                        listener.service.runOnMainThread { listener.service.onInitialStateReceived(name) }
                    }
                }
                FrameType.AUDIO -> {
                    val payload = frame.payload
                    if (payload.isNotEmpty()) {
                        val service = listener.service
                        // Solo se reproduce audio remoto como cliente y mientras no se transmite.
                        if (service.uiState.value.role == Role.CLIENT && !service.audioActive) {
                            // When audioEngine is null the payload is silently dropped.
                            service.audioEngine?.enqueuePlayback(payload)
                        }
                    }
                }
                FrameType.TX_START -> {
                    val name = Protocol.sanitizeName(String(frame.payload, Charsets.UTF_8), "Vehículo sin nombre")
                    DiagnosticLog.logDebug("HubClient", "TX_START remoto: $name")
                    listener.service.runOnMainThread { listener.service.onRemoteTalkerChanged(name) }
                }
                FrameType.TX_END -> {
                    DiagnosticLog.logDebug("HubClient", "TX_END remoto")
                    listener.service.runOnMainThread { listener.service.onRemoteTalkerChanged(null) }
                }
                FrameType.PEER_COUNT -> {
                    val payload = frame.payload
                    // The count must be exactly 4 bytes read as a big-endian int, e.g. 00 00 00 03
                    // gives 3; any other size throws and ends the session, and negative values
                    // become 0.
                    if (payload.size != 4) throw IOException("Contador de participantes inválido")
                    val count = ByteBuffer.wrap(payload).int.coerceAtLeast(0)
                    DiagnosticLog.logDebug("HubClient", "PEER_COUNT recibido: $count")
                    listener.service.runOnMainThread { listener.service.onPeerCountChanged(count) }
                }
                FrameType.BUSY -> {
                    val name = Protocol.sanitizeName(String(frame.payload, Charsets.UTF_8), "Vehículo sin nombre")
                    DiagnosticLog.logDebug("HubClient", "BUSY recibido: $name")
                    listener.service.runOnMainThread { listener.service.onChannelBusy(name) }
                }
                // The reply goes through send, so it takes writeLock like every other outgoing
                // frame.
                FrameType.PING -> send(FrameType.PONG, ByteArray(0))
                else -> Unit
            }
        }
    }

    val isConnected: Boolean get() = connected && !closed.get()

    fun send(type: FrameType, payload: ByteArray = ByteArray(0)): Boolean {
        // Returns false without writing when closed or when no handshake-stage connection exists.
        if (closed.get()) return false
        val active = connection ?: return false
        return try {
            // Serializa las escrituras para que dos frames no se intercalen en el stream.
            synchronized(writeLock) { active.writeFrame(IntercomFrame(type, payload)) }
            true
        } catch (e: Exception) {
            if (!closed.get())
                DiagnosticLog.logWarning(
                    "HubClient",
                    "Fallo de escritura TCP (${type.name}, ${payload.size} bytes, hablando=$talking): ${e.javaClass.simpleName}: ${e.message}",
                    e
                )
            // Closing the socket makes the blocked read in the session fail, so connectLoop
            // reconnects using the short backoff.
            writeFailed = true
            runCatching { socket?.close() }
            false
        }
    }

    /**
     * talking is cleared before launching, so repeated calls send a single TX_END; the boolean
     * result of send is ignored.
     */
    fun stopTalking() {
        if (!talking) return
        talking = false
        // TX_END se envía en segundo plano en el dispatcher IO para no bloquear al llamador.
        scope.launch(Dispatchers.IO) { send(FrameType.TX_END) }
        DiagnosticLog.logDebug("HubClient", "PTT cliente: TX_END lanzado (envío asíncrono)")
    }

    override fun close() {
        // compareAndSet makes close idempotent: only the first caller runs the teardown.
        if (!closed.compareAndSet(false, true)) return
        DiagnosticLog.logDebug("HubClient", "Cerrando cliente TCP")
        connected = false; talking = false
        runCatching { socket?.close() }
        runCatching { connection?.close() }
        // Cancels the job held by this client, if one was assigned, and drops the reference.
        job?.cancel(); job = null
    }

    private data class LocalNetwork(
        val localAddress: Inet4Address,
        val interfaceName: String,
        val prefixLength: Int
    )
    /**
     * Collects every non-loopback IPv4 address on interfaces that are up, skipping link-local,
     * wildcard and multicast addresses. If the hub parses as IPv4, the first candidate on its
     * subnet wins; otherwise the first with a non-blank interface name, which may be null.
     */
    private fun findLocalNetwork(explicitHost: String): LocalNetwork? {
        val hubAddress = parseIpv4(explicitHost)
        val candidates = mutableListOf<LocalNetwork>()
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return null
            for (iface in Collections.list(interfaces)) {
                // Errors while querying an interface count as down or loopback, so that interface
                // is skipped.
                if (!runCatching { iface.isUp }.getOrDefault(false) ||
                    runCatching { iface.isLoopback }.getOrDefault(true)
                ) continue
                for (address in runCatching { iface.interfaceAddresses }.getOrDefault(emptyList())) {
                    val ipv4 = address.address as? Inet4Address ?: continue
                    if (ipv4.isLoopbackAddress || ipv4.isLinkLocalAddress ||
                        ipv4.isAnyLocalAddress || ipv4.isMulticastAddress
                    ) continue
                    candidates += LocalNetwork(
                        localAddress = ipv4,
                        interfaceName = iface.name,
                        prefixLength = address.networkPrefixLength.toInt()
                    )
                }
            }
        } catch (e: Exception) {
            Log.w("HubClient", "No se pudieron leer las interfaces de red: ${e.message}")
            return null
        }
        if (candidates.isEmpty()) return null

        val named = candidates.filter { it.interfaceName.isNotBlank() }
        hubAddress?.let { hub ->
            val preferred = named.ifEmpty { candidates }
            preferred.firstOrNull { sameSubnet(hub.address, it.localAddress.address, it.prefixLength) }
                ?.let { return it }
        }
        return named.firstOrNull()
    }

    private fun localHostCandidate(local: LocalNetwork): String? {
        val prefix = local.prefixLength
        // /31 and /32 leave no room for network+1 as a distinct host, and /0 would span every
        // address.
        if (prefix !in 1..30) return null
        val network = local.localAddress.address.copyOf()
        var bit = prefix
        var index = 0
        // Bytes fully inside the prefix are kept; index ends at the first byte needing a partial
        // mask.
        while (bit >= 8) {
            bit -= 8
            index++
        }
        if (bit > 0) {
            val mask = (0xFF shl (8 - bit)) and 0xFF
            network[index] = (network[index].toInt() and mask).toByte()
            index++
        }
        while (index < network.size) {
            network[index] = 0
            index++
        }

        // Primera dirección útil de la subred: la dirección de red + 1.
        var carry = 1
        // Adds 1 with carry from the last byte; with prefixes up to 30 the last byte's low two
        // bits are zero, so no carry escapes it.
        for (i in network.indices.reversed()) {
            val value = (network[i].toInt() and 0xFF) + carry
            network[i] = (value and 0xFF).toByte()
            carry = value shr 8
            if (carry == 0) break
        }
        val candidate = network.copyOf()
        // Returns null when the device itself holds that address, so the client never targets its
        // own address.
        if (candidate.contentEquals(local.localAddress.address)) return null
        val host = runCatching { InetAddress.getByAddress(candidate) as? Inet4Address }
            .getOrNull()
            ?.hostAddress
        if (host.isNullOrBlank()) return null
        val parts = host.split('.')
        if (parts.size != 4) return null
        // The result is rejected when its first three octets are all zero.
        val octets = parts.map { it.toIntOrNull() ?: return null }
        return host.takeIf { octets.take(3).any { it != 0 } }
    }

    /**
     * Looks up a ConnectivityManager network carrying this local address or subnet and binds the
     * socket to it; when none matches, or binding fails, it only logs and the address bind in
     * createSocket still applies.
     */
    private fun bindToP2pNetwork(socket: Socket, local: LocalNetwork?) {
        if (local == null) {
            DiagnosticLog.logDebug("HubClient", "Sin IPv4 P2P local; no se liga a una red P2P")
            return
        }
        val localAddress = local.localAddress
        val connectivity = appContext.getSystemService(ConnectivityManager::class.java) ?: return
        val network = runCatching { findP2pNetwork(connectivity, localAddress, local.prefixLength) }.getOrNull()
        if (network == null) {
            val visibleInterfaces = runCatching {
                connectivity.allNetworks.mapNotNull { connectivity.getLinkProperties(it)?.interfaceName }
            }.getOrDefault(emptyList())
            Log.d(
                "HubClient",
                "ConnectivityManager no expone una red P2P que coincida con ${localAddress.hostAddress}; " +
                    "se usará el bind por dirección local. Interfaces visibles: $visibleInterfaces"
            )
            return
        }
        try {
            network.bindSocket(socket)
            DiagnosticLog.logDebug("HubClient", "Socket ligado a la red P2P (${connectivity.getLinkProperties(network)?.interfaceName})")
        } catch (error: Exception) {
            DiagnosticLog.logWarning(
                "HubClient",
                "No se pudo ligar el socket a la red P2P: " + (error.message ?: error.javaClass.simpleName),
                error
            )
        }
    }

    /**
     * Returns the first network with a non-blank interface name whose IPv4 link addresses contain
     * the local address or share its subnet under the local prefix length.
     */
    private fun findP2pNetwork(connectivity: ConnectivityManager, localAddress: Inet4Address, prefixLength: Int): Network? {
        for (network in connectivity.allNetworks) {
            val properties = connectivity.getLinkProperties(network) ?: continue
            if (properties.interfaceName.orEmpty().isBlank()) continue
            val addresses = properties.linkAddresses.mapNotNull { it.address as? Inet4Address }
            if (addresses.any { it == localAddress }) return network
            if (addresses.any { sameSubnet(it.address, localAddress.address, prefixLength) }) return network
        }
        return null
    }

    /**
     * Returns an unconnected socket, bound first to a matching network and then to the local
     * address. If the address bind fails, a fresh socket gets only the network binding; with no
     * local network it is returned unbound.
     */
    private fun createSocket(target: String): Socket {
        var socket = Socket()
        val local = findLocalNetwork(target)
        bindToP2pNetwork(socket, local)
        if (local == null) {
            DiagnosticLog.logDebug("HubClient", "Sin IPv4 P2P local; conectando a $target sin bind")
            return socket
        }
        try {
            val localAddress = local.localAddress
            // Port 0 lets the system choose an ephemeral local port.
            socket.bind(InetSocketAddress(localAddress, 0))
            DiagnosticLog.logDebug("HubClient", "Socket ligado a ${localAddress.hostAddress} (${local.interfaceName}/${local.prefixLength}) para $target")
        } catch (error: Exception) {
            DiagnosticLog.logWarning("HubClient", "No se pudo ligar el socket a ${local.localAddress.hostAddress}: ${error.message ?: error.javaClass.simpleName}", error)
            runCatching { socket.close() }
            // The closed socket cannot be reused, so a new one is created and bound to the network
            // again.
            socket = Socket()
            bindToP2pNetwork(socket, local)
        }
        return socket
    }

    /**
     * InetAddress.getByName accepts literals and also resolves host names; IPv6 results and
     * failures both give null.
     */
    private fun parseIpv4(value: String): Inet4Address? {
        if (value.isBlank()) return null
        return runCatching {
            InetAddress.getByName(value) as? Inet4Address
        }.getOrNull()
    }

    private fun sameSubnet(first: ByteArray, second: ByteArray, prefixLength: Int): Boolean {
        if (first.size != 4 || second.size != 4 || prefixLength !in 0..32) return false
        var bitsLeft = prefixLength
        var index = 0
        while (bitsLeft >= 8) {
            if (first[index] != second[index]) return false
            bitsLeft -= 8
            index++
        }
        if (bitsLeft == 0) return true
        val mask = (0xFF shl (8 - bitsLeft)) and 0xFF
        return (first[index].toInt() and mask) == (second[index].toInt() and mask)
    }

    /**
     * Looks up setSocketKeepAliveParams(int, int, int) on Socket by reflection and calls it with
     * 3, 2, 3; if the method is absent or the call fails, it only logs and the socket keeps its
     * default keep-alive.
     */
    private fun enableKeepAlive(socket: Socket) {
        val method = runCatching {
            Socket::class.java.getMethod(
                "setSocketKeepAliveParams",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            )
        }.getOrNull()
        if (method == null) {
            DiagnosticLog.logDebug("HubClient", "Keep-alive TCP densificado no disponible en este Android")
            return
        }
        runCatching {
            method.invoke(socket, 3, 2, 3)
        }.onFailure { error ->
            DiagnosticLog.logDebug("HubClient", "Keep-alive TCP densificado rechazado: ${error.message}")
        }
    }
}

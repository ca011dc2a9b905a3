package app.intercom

import java.net.ServerSocket

/** Acepta conexiones de vehículos en el socket del servidor. */
class AcceptLoop(
    private val pool: HubServer,
    private val serverSocket: ServerSocket,
) {
    suspend fun run() {
        // Suspends until acceptClients returns; the pool does all of the accept handling.
        pool.acceptClients(serverSocket)
    }
}

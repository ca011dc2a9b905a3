package app.intercom

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Corre la lectura ([VehicleConnection.runSession]) junto a la escritura de salida ([VehicleConnection.writeLoop]). */
class SessionRunner(
    private val connection: VehicleConnection,
    private val codec: FrameSocket,
) {
    /**
     * The pump runs in this scope, so if writing fails, the scope is cancelled and the session
     * read is cancelled with it.
     */
    suspend fun run() = coroutineScope {
        val pump = launch { VehicleConnection.writeLoop(connection, codec) }
        try {
            VehicleConnection.runSession(connection, codec)
        } catch (exception: Throwable) {
            pump.cancel() // la salida no debe quedar huérfana si la sesión falla
            throw exception
        }
        // On a normal return the pump is cancelled explicitly; otherwise coroutineScope would wait
        // on it while the outbox stays open.
        pump.cancel()
    }
}

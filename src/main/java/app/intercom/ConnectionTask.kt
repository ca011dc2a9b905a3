package app.intercom

import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

/** Maneja el ciclo de un vehículo: saludo, sesión y limpieza al salir. */
class ConnectionTask(
    private val connection: VehicleConnection,
    private val pool: HubServer,
) {
    suspend fun run() {
        try {
            // The codec is stored on the connection before any I/O, so close() can shut it down
            // even if the welcome fails.
            val codec = FrameSocket(connection.socket).also { connection.frameSocket = it }
            val welcome = Protocol.orDefault(pool.name, "Vehículo sin nombre").toByteArray()
            codec.sendWelcome(welcome)
            // Si el vehículo deja de enviar datos, vence la espera de lectura y se libera.
            connection.socket.soTimeout = 10000
            SessionRunner(connection, codec).run()
        } catch (exception: CancellationException) {
            connection.close()
            throw exception
        } catch (exception: SocketTimeoutException) {
            // A timeout is only logged; execution then falls through to close() below.
            DiagnosticLog.logWarning("ConnectionPool", "Vehículo ${connection.address} sin latido", null)
        } catch (exception: Exception) {
            // Errors raised while the server is stopping are expected and not logged.
            if (pool.running) {
                DiagnosticLog.logWarning("ConnectionPool", "Conexión de ${connection.address} finalizada: ${exception.message}", exception)
            }
        } catch (error: Throwable) {
            connection.close()
            throw error
        }
        connection.close()
    }
}

/*
 * encodeHello builds the HELLO payload and decodeName reads a WELCOME payload, while every naming
 * helper here passes through orDefault.
 */
package app.intercom

/** Payload layouts of the intercom frames and the naming rule for vehicles. */
object Protocol {
    /** HELLO: [id length][name length][id UTF-8][name UTF-8], each part at most 255 bytes. */
    fun encodeHello(name: String, id: String): ByteArray {
        // The cap keeps each length within one byte. For example, a 300-byte id is cut to its
        // first 255 bytes and its length byte holds 255.
        val idBytes = id.toByteArray(Charsets.UTF_8).let { it.copyOf(minOf(it.size, 255)) }
        val nameBytes = name.toByteArray(Charsets.UTF_8).let { it.copyOf(minOf(it.size, 255)) }
        // Lengths above 127 are stored as negative Bytes, so 200 becomes -56 and must be read back
        // as unsigned to give 200 again.
        return byteArrayOf(idBytes.size.toByte(), nameBytes.size.toByte()) + idBytes + nameBytes
    }

    /** WELCOME carries the hub's name. */
    fun decodeName(payload: ByteArray): String = orDefault(String(payload, Charsets.UTF_8), "Vehículo sin nombre")

    /** The trimmed name, or [fallback] when it is null or blank. */
    fun orDefault(name: String?, fallback: String): String = name?.trim()?.takeIf { it.isNotEmpty() } ?: fallback

    fun sanitizeName(name: String?, fallback: String): String = orDefault(name, fallback)

    fun nameOrDefault(name: String?, fallback: String): String = orDefault(name, fallback)
}

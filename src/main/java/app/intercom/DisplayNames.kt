/*
 * Delegates to Protocol.orDefault, which trims the name and uses the fallback when nothing is
 * left.
 */
package app.intercom

/** Name shown for a discovered device. */
object DisplayNames {
    @JvmStatic
    fun orFallback(name: String?, fallback: String): String = Protocol.orDefault(name, fallback)
}

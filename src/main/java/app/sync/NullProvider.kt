/*
 * A zero-argument function that always returns null, usable wherever a () -> Any? is expected.
 */
package app.sync

object NullProvider : () -> Any? {
    override fun invoke(): Any? = null
}

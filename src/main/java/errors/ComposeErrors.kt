@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package errors

object ComposeErrors {
    /** The runtime's invalidApplier(): a layout node met a foreign applier. */
    @JvmStatic
    fun invalidApplier() = androidx.compose.runtime.invalidApplier()
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package t

object b0_2 {
    /** The runtime's invalidApplier(). */
    @JvmStatic
    fun A() = androidx.compose.runtime.invalidApplier()
}

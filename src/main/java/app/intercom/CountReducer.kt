/*
 * Sets peerCount from count. Mode 0 uses the count as given; any other mode raises it to at least
 * 1, so count 0 gives 1.
 */
package app.intercom

class CountReducer(
    val count: Int,
    val mode: Int,
) : (IntercomState) -> IntercomState {
    override fun invoke(current: IntercomState) = when (mode) {
        0 -> current.copy(peerCount = count)
        else -> current.copy(peerCount = maxOf(1, count))
    }
}

package app.sync

import app.lookup.KeyedLookup
import app.time.OffsetSample
import kotlinx.coroutines.CoroutineScope

class TimeSync {
    var scope: CoroutineScope? = null

    var context: KeyedLookup? = null

    var provider: () -> ClockSource? = ::findClockSource

    fun findClockSource(): ClockSource? {
        val current = context
        return if (current != null) {
            current.lookup(ClockSourceKey) as ClockSource?
        } else {
            null
        }
    }

    /**
     * With no context, or no clock source under ClockSourceKey, both samplers fall back to
     * OffsetSample.DEFAULT's value.
     */
    suspend fun sampleOffsetRange(l: Long, l1: Long): OffsetSample = OffsetSample((findClockSource()?.sampleRange(l, l1) ?: OffsetSample.DEFAULT).value)

    suspend fun sampleOffset(l: Long): OffsetSample = OffsetSample((findClockSource()?.sample(l) ?: OffsetSample.DEFAULT).value)
}

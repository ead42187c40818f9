package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The current call's stats kept in the RTC stats cache; each sent copy is also emitted to statsFlow.
 */
class CacheRtcService(private val cache: MutableValueHolder2) : RtcStatsReporter {

    private val stats = MutableSharedFlow<RtcStats>(replay = 1, extraBufferCapacity = 1)

    override val statsFlow: Flow<RtcStats> = stats

    override suspend fun collectStats(): Result<RtcStats> =
        cache.get()?.let { success(it) } ?: failure(NoSuchElementException("no RTC stats"), "no RTC stats")

    override suspend fun sendStats(rtcStats: RtcStats?) {
        if (rtcStats == null) return
        cache.set(rtcStats)
        stats.emit(rtcStats)
    }

    override suspend fun flushStats() {
        cache.clear()
        stats.resetReplayCache()
    }
}

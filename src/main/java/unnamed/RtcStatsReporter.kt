/*
 * Contract for gathering, streaming, sending and flushing RTC statistics.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface RtcStatsReporter {
    val statsFlow: Flow<RtcStats>
    suspend fun collectStats(): Result<RtcStats>
    suspend fun sendStats(rtcStats: RtcStats?)
    suspend fun flushStats()
}

/*
 * Keeps one RtcStats under a fixed key in the given map; set replaces it, and get returns null
 * when it is absent.
 */
package unnamed

import java.util.concurrent.ConcurrentMap

class RtcStatsCache(
    private val cache: ConcurrentMap<String, RtcStats>
) : MutableValueHolder2 {

    override fun set(value: RtcStats) {
        cache[RTC_STATS_KEY] = value
    }

    override fun get(): RtcStats? = cache[RTC_STATS_KEY]

    override fun clear() {
        // Empties the whole map, including any other keys it holds.
        cache.clear()
    }

    private companion object {
        const val RTC_STATS_KEY = "garrotia_rtc_stats"
    }
}

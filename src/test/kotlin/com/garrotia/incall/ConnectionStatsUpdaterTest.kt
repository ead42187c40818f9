/*
 * Feeds one updater three samples in a row, each call taking the previous result as its cache. The
 * test checks that a metric's high-since mark is set on the first high sample, kept while it stays
 * high, and cleared once it drops back under.
 */
package com.garrotia.incall

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import unnamed.ConnectionStatsUpdater

/** The low-quality banner rests on these marks: when a metric went over its threshold, cleared once back under. */
class ConnectionStatsUpdaterTest {

    private val updater = ConnectionStatsUpdater()

    @Test
    fun highMetricsKeepTheTimeTheyFirstWentOverAndClearOnceBackUnder() {
        // 30 jitter and 0.01 loss already count as high, while an rtt of 299 does not.
        val high = updater.withQualityMetrics(jitterValue = 30.0, rttValue = 299.0, packetLossRate = 0.01f, cacheStats = null)!!
        assertNotNull(high.jitterHighSince)
        assertNull(high.rttHighSince)
        assertNotNull(high.packetLossHighSince)

        val stillHigh = updater.withQualityMetrics(45.0, 10.0, 0.5f, high)!!
        // The mark keeps its first time because the earlier result is passed in as the cache.
        assertEquals(high.jitterHighSince, stillHigh.jitterHighSince)

        val back = updater.withQualityMetrics(12.0, 10.0, 0f, stillHigh)!!
        assertNull(back.jitterHighSince)
        assertNull(back.packetLossHighSince)
        // Each distinct jitter value ends up with a count of 1.0.
        assertEquals(mapOf(30.0 to 1.0, 45.0 to 1.0, 12.0 to 1.0), back.localAudioJitterValue)
    }
}

/*
 * Maps each RtcStats sample, including null, to one Boolean sent downstream, true when a metric
 * stays high too long.
 */
package com.garrotia.incall.incallfragment

import unnamed.RtcStats
import kotlinx.coroutines.flow.FlowCollector

class LowCallQualityCollector(
    private val collector: FlowCollector<Boolean>,
    private val interactor: InCallInteractor,
) : FlowCollector<RtcStats?> {
    override suspend fun emit(value: RtcStats?) {
        val timeNow = System.currentTimeMillis()
        val isLowQuality = when {
            value?.jitterHighSince != null && timeNow - value.jitterHighSince >= 10000L -> true
            value?.packetLossHighSince != null && timeNow - value.packetLossHighSince >= 10000L -> true
            // Round-trip time needs only 5000 ms but also a connection; rttHighSince 6 s ago while
            // offline yields false.
            value?.rttHighSince != null && timeNow - value.rttHighSince >= 5000L && interactor.connectivityGateway.isConnected() -> true
            else -> false
        }
        collector.emit(isLowQuality)
    }

}

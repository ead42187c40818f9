/*
 * Turns a stream of RtcStats into a stream of low-quality flags: each collect wraps the downstream
 * collector in a LowCallQualityCollector.
 */
package com.garrotia.incall.incallfragment

import kotlinx.coroutines.flow.Flow
import unnamed.RtcStats
import kotlinx.coroutines.flow.FlowCollector

class LowCallQualityFlow(
    private val source: Flow<RtcStats?>,
    private val interactor: InCallInteractor,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(LowCallQualityCollector(collector, interactor))
    }

}

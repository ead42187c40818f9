package com.garrotia.incall.incallfragment

import unnamed.Flow2
import unnamed.RtcStats
import unnamed.ValueEmitter

class LowCallQualityFlow(
    private val source: Flow2<RtcStats?>,
    private val interactor: InCallInteractor,
) : Flow2<Boolean> {

    /**
     * Each upstream stats value becomes exactly one Boolean, in the same order.
     */
    override suspend fun collect(collector: ValueEmitter<Boolean>) {
        source.collect(LowCallQualityCollector(collector, interactor))
    }

}

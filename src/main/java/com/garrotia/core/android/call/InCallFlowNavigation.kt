package com.garrotia.core.android.call

/**
 * The activity that runs a call's screens: the call-ended modal leaves through it, closing the
 * whole flow or going back to the call.
 */
interface InCallFlowNavigation {
    fun closeFlow()

    fun backToCall()
}

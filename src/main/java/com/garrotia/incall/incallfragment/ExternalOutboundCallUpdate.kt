/*
 * Swaps the call state's line for the constructor's line; a null state passes through unchanged.
 */
package com.garrotia.incall.incallfragment

import com.garrotia.entity.Line
import unnamed.InCallState

internal class ExternalOutboundCallUpdate(private val line: Line) : (InCallState?) -> InCallState? {
    override fun invoke(ongoingState: InCallState?): InCallState? {
        return ongoingState?.copy(line = line)
    }
}

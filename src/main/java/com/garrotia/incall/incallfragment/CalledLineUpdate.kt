/*
 * Copies the state with the line taken out of a line lookup result.
 */
package com.garrotia.incall.incallfragment

import com.garrotia.entity.Line
import unnamed.ApiResult
import unnamed.ApiResult.ApiSuccess
import unnamed.InCallState

class CalledLineUpdate(private val lineResponse: ApiResult<Line>) :
    (InCallState?) -> InCallState? {
    override fun invoke(inCallState: InCallState?): InCallState? {
        // A null state returns null before the cast runs, but a non-null state with a non-success
        // result throws ClassCastException.
        return inCallState?.copy(
            line = (lineResponse as ApiSuccess).value
        )
    }
}

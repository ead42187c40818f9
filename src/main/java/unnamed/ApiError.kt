/*
 * A failed call's cause, readable message and optional FailureReason.
 */
package unnamed

import com.garrotia.entity.FailureReason

interface ApiError {
    val error: Throwable
    val message: String
    val type: FailureReason?
}

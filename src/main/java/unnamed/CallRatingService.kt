/*
 * Declares a suspending submission of a call's rating, with an optional bad-reason type.
 */
package unnamed

import com.garrotia.entity.BadReasonType

interface CallRatingService {
  suspend fun submitRating(call: Call, badReasonType: BadReasonType?, rating: Int)
}

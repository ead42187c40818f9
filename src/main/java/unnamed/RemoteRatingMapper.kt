/*
 * Wraps a numeric grade and a free-text bad-rating reason in the remote API models, passing each
 * value through unchanged.
 */
package unnamed

import com.garrotia.api.rest.call.listing.model.RemoteBadRatingReason
import com.garrotia.api.rest.call.listing.model.RemoteRating
import com.garrotia.api.rest.call.listing.model.RemoteRatingGrade

class RemoteRatingMapper : RatingMapper {
    override fun toRemoteRating(grade: Int) = RemoteRating(RemoteRatingGrade(grade))

    override fun toBadRatingReason(badRatingReason: String) = RemoteBadRatingReason(feedback = badRatingReason)
}

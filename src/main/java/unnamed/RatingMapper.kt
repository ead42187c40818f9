package unnamed

import com.garrotia.api.rest.call.listing.model.RemoteBadRatingReason
import com.garrotia.api.rest.call.listing.model.RemoteRating

/** Builds the request bodies of a call's rating: the grade, and the reason given for a bad one. */
interface RatingMapper {
    fun toRemoteRating(grade: Int): RemoteRating

    fun toBadRatingReason(badRatingReason: String): RemoteBadRatingReason
}

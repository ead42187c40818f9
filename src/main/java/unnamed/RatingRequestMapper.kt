package unnamed

import com.garrotia.api.rest.call.listing.model.RemoteBadRatingReason
import com.garrotia.api.rest.call.listing.model.RemoteRating

/** The bodies of a call's rating and of the reason given for a bad one, as the call listing API takes them. */
interface RatingRequestMapper {
    fun toRating(grade: Int): RemoteRating

    fun toBadRatingReason(badRatingReason: String): RemoteBadRatingReason
}

/*
 * Gson wrapper for a body like {"call": {"quality": 4}}, nested one level.
 */
package com.garrotia.api.rest.call.listing.model

import com.google.gson.annotations.SerializedName

data class RemoteRating(
    @SerializedName("call") val ratingWrapper: RemoteRatingGrade
)

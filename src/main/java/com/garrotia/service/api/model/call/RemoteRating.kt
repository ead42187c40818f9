/*
 * Wraps the grade under the JSON key call, as in {"call":{"quality":4}}.
 */
package com.garrotia.service.api.model.call

import com.google.gson.annotations.SerializedName

data class RemoteRating(
    @SerializedName("call")
    val ratingWrapper: RemoteRatingGrade
)

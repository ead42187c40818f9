/*
 * Gson model of the inner rating object; the integer under quality becomes ratingGrade.
 */
package com.garrotia.api.rest.call.listing.model

import com.google.gson.annotations.SerializedName

data class RemoteRatingGrade(
    @SerializedName("quality") val ratingGrade: Int
)

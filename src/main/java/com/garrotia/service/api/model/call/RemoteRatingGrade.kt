/*
 * Inner rating object, where the JSON key quality maps to ratingGrade as a plain Int.
 */
package com.garrotia.service.api.model.call

import com.google.gson.annotations.SerializedName

data class RemoteRatingGrade(
    @SerializedName("quality")
    val ratingGrade: Int
)

/*
 * Gson model for a bad-rating payload holding one feedback string.
 */
package com.garrotia.service.api.model.call

import com.google.gson.annotations.SerializedName

data class RemoteBadRatingReason(

    @SerializedName("feedback")
    val feedback: String

)

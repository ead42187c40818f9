/*
 * Holds one feedback string, mapped by Gson to the JSON key "feedback".
 */
package com.garrotia.api.rest.call.listing.model

import com.google.gson.annotations.SerializedName

data class RemoteBadRatingReason(
    @SerializedName("feedback")
    val feedback: String
)

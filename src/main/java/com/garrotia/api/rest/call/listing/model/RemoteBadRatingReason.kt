package com.garrotia.api.rest.call.listing.model

import unnamed.SerializedName

/**
 * Feedback text is non-null, so a missing value breaks the non-null contract.
 */
data class RemoteBadRatingReason(
    @SerializedName("feedback")
    val feedback: String
)

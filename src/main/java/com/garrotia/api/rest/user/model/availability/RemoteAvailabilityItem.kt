/*
 * Gson model of one user's availability, keyed by user_id. Only id is required when built in
 * Kotlin; the wrap-up and tagging fields default to null.
 */
package com.garrotia.api.rest.user.model.availability

import com.google.gson.annotations.SerializedName

data class RemoteAvailabilityItem(
    @SerializedName("user_id") val id: Int,
    @SerializedName("phone_v4") val availability: String?,
    @SerializedName("wrap_up_time_ttl") val remainingWrapUpTime: Int? = null,
    @SerializedName("wrap_up_time_config") val wrapUpTimeConfig: Int? = null,
    @SerializedName("in_mt_for_twilio_call_sid") val inMandatoryTaggingForTwilioCallSid: String? = null
) {
    /**
     * Named string values for availability checks, declared as compile-time constants.
     */
    companion object {
        const val UNKNOWN = "unknown"
        const val TAGGED_UNKNOWN = "tagged_unknown"
    }
}

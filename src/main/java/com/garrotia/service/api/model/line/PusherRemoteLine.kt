/*
 * Carries the same line fields as ApiRemoteLine, decoded by Gson from a differently keyed JSON
 * payload.
 */
package com.garrotia.service.api.model.line

import com.google.gson.annotations.SerializedName as JSON

/**
 * Key mapping differs from ApiRemoteLine: number is read from "number_e164", while the "number"
 * key fills the nullable normalized, so each class must be matched to its payload's shape.
 */
data class PusherRemoteLine(
    @field:JSON("id") val id: Int,
    @field:JSON("name") val name: String,
    @field:JSON("number_e164") val number: String,
    @field:JSON("number") val normalized: String?,
    @field:JSON("country_iso") val countryIso: String,
    @field:JSON("mandatory_tagging_activated") val isMandatoryTaggingActivated: Boolean,
    @field:JSON("inbound_recording_activated") val isInboundRecordingActivated: Boolean,
    @field:JSON("outbound_recording_activated") val isOutboundRecordingActivated: Boolean,
    @field:JSON("allow_inbound_recording_actions") val shouldAllowInboundRecordingActions: Boolean,
    @field:JSON("allow_outbound_recording_actions") val shouldAllowOutboundRecordingActions: Boolean,
    @field:JSON("activation_state") val activationState: String?,
    @field:JSON("is_ivr") val isIvr: Boolean,
    @field:JSON("sms_enabled") val isSmsEnabled: Boolean
) : RemoteLine()

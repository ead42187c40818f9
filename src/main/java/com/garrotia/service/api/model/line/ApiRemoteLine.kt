/*
 * Describes one phone line decoded by Gson, each property bound to a snake_case JSON key through
 * SerializedName, imported under the alias JSON.
 */
package com.garrotia.service.api.model.line

import com.google.gson.annotations.SerializedName as JSON

data class ApiRemoteLine(
    @field:JSON("id") val id: Int,
    @field:JSON("name") val name: String,
    @field:JSON("number") val number: String,
    @field:JSON("normalized") val normalized: String,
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

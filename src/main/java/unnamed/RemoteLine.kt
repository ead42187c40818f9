package unnamed

import com.google.gson.annotations.SerializedName as Mp2

/**
 * A line as returned by the backend.
 */
data class RemoteLine(
    @field:Mp2("id") val id: Int,
    @field:Mp2("number_uuid") val uuid: String,
    @field:Mp2("name") val name: String,
    @field:Mp2("number") val number: String,
    @field:Mp2("normalized") val normalized: String,
    @field:Mp2("country_iso") val countryIso: String,
    @field:Mp2("mandatory_tagging_activated") val isMandatoryTaggingActivated: Boolean,
    @field:Mp2("inbound_recording_activated") val isInboundRecordingActivated: Boolean,
    @field:Mp2("outbound_recording_activated") val isOutboundRecordingActivated: Boolean,
    @field:Mp2("allow_inbound_recording_actions") val shouldAllowInboundRecordingActions: Boolean,
    @field:Mp2("allow_outbound_recording_actions") val shouldAllowOutboundRecordingActions: Boolean,
    @field:Mp2("activation_state") val activationState: String?,
    @field:Mp2("is_ivr") val isIvr: Boolean,
    @field:Mp2("sms_enabled") val isSmsEnabled: Boolean,
    @field:Mp2("capabilities") val capabilities: List<String>,
    @field:Mp2("mms_configuration") val mmsConfiguration: RemoteMmsConfiguration?,
    @field:Mp2("whatsapp_configuration") val whatsAppConfiguration: RemoteWhatsAppConfiguration?
)

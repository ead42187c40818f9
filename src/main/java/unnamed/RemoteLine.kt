package unnamed

import com.google.gson.annotations.SerializedName

/**
 * A line as returned by the backend.
 */
data class RemoteLine(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("number_uuid") val uuid: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("number") val number: String,
    @field:SerializedName("normalized") val normalized: String,
    @field:SerializedName("country_iso") val countryIso: String,
    @field:SerializedName("mandatory_tagging_activated") val isMandatoryTaggingActivated: Boolean,
    @field:SerializedName("inbound_recording_activated") val isInboundRecordingActivated: Boolean,
    @field:SerializedName("outbound_recording_activated") val isOutboundRecordingActivated: Boolean,
    @field:SerializedName("allow_inbound_recording_actions") val shouldAllowInboundRecordingActions: Boolean,
    @field:SerializedName("allow_outbound_recording_actions") val shouldAllowOutboundRecordingActions: Boolean,
    @field:SerializedName("activation_state") val activationState: String?,
    @field:SerializedName("is_ivr") val isIvr: Boolean,
    @field:SerializedName("sms_enabled") val isSmsEnabled: Boolean,
    @field:SerializedName("capabilities") val capabilities: List<String>,
    @field:SerializedName("mms_configuration") val mmsConfiguration: RemoteMmsConfiguration?,
    @field:SerializedName("whatsapp_configuration") val whatsAppConfiguration: RemoteWhatsAppConfiguration?
)

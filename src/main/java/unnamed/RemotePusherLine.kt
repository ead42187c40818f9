/*
 * Holds one phone line as decoded by Gson from a JSON object. Each JSON key fills the matching
 * property, and keys that are absent leave the initial defaults in place. Equality, hashing and
 * the text form all cover the same seventeen properties, so two lines decoded from the same values
 * compare equal and hash alike.
 */
package unnamed

import com.google.gson.annotations.SerializedName as JsonKey

// Fields are filled in from the JSON keys named in the annotations.
class RemotePusherLine():LineRemote{
    /**
     * The JSON "id" key lands here, not in a property named id.
     */
    @JsonKey("id") val pusherLineId: Int = 0
    @JsonKey(value = "number_uuid") val uuid: String = ""
    @JsonKey(value = "name") val name: String = ""
    @JsonKey(value = "number_e164") val e164Number: String = ""
    /**
     * Nullable, unlike e164Number; it stays null when the key is missing.
     */
    @JsonKey(value = "number") val number: String? = null
    @JsonKey(value = "country_iso") val countryIso: String = ""
    @JsonKey(value = "mandatory_tagging_activated") val mandatoryTaggingActivated: Boolean=false
    @JsonKey(value = "inbound_recording_activated") val inboundRecordingActivated: Boolean=false
    @JsonKey(value = "outbound_recording_activated") val outboundRecordingActivated: Boolean=false
    @JsonKey(value = "allow_inbound_recording_actions") val allowInboundRecordingActions: Boolean=false
    @JsonKey(value = "allow_outbound_recording_actions") val allowOutboundRecordingActions: Boolean=false
    @JsonKey(value = "activation_state") val activationState: String? = null
    @JsonKey(value = "is_ivr") val isIvr: Boolean=false
    @JsonKey(value = "sms_enabled") val smsEnabled: Boolean=false
    /**
     * Absent capabilities give an empty list rather than null.
     */
    @JsonKey(value = "capabilities") val capabilities: List<String> = emptyList()
    /**
     * Both configuration objects stay null when their keys are absent.
     */
    @JsonKey(value = "mms_configuration") val mmsConfiguration: RemoteMmsConfiguration? = null
    @JsonKey(value = "whatsapp_configuration") val whatsAppConfiguration: RemoteWhatsAppConfiguration? = null

    /**
     * Identity is checked first, then the type, and after that the first field that differs
     * returns false. Lists and configuration objects are compared through their own equals, so
     * capabilities must match element by element and in order.
     */
    public override fun equals(other:Any?):Boolean{
if ((this === other)){ return true}

if ((other !is RemotePusherLine)){ return false}


    if (pusherLineId != other.pusherLineId){ return false}
    if (uuid != other.uuid){ return false}
    if (name != other.name){ return false}
    if (e164Number != other.e164Number){ return false}
    if (number != other.number){ return false}
    if (countryIso != other.countryIso){ return false}
    if (mandatoryTaggingActivated != other.mandatoryTaggingActivated){ return false}
    if (inboundRecordingActivated != other.inboundRecordingActivated){ return false}
    if (outboundRecordingActivated != other.outboundRecordingActivated){ return false}
    if (allowInboundRecordingActions != other.allowInboundRecordingActions){ return false}
    if (allowOutboundRecordingActions != other.allowOutboundRecordingActions){ return false}
    if (activationState != other.activationState){ return false}
    if (isIvr != other.isIvr){ return false}
    if (smsEnabled != other.smsEnabled){ return false}
    if (capabilities != other.capabilities){ return false}
    if (mmsConfiguration != other.mmsConfiguration){ return false}
    if (whatsAppConfiguration != other.whatsAppConfiguration){ return false}
return true
}
    /**
     * Each step multiplies the running value by 31 and adds the next field's hash, over the same
     * fields as equals. For example, id 2 gives 2, and then 31 * 2 + uuid's hash. A null field
     * adds 0, and each Boolean adds its own JVM hash, 1231 for true or 1237 for false.
     */
    public override fun hashCode():Int{
var result = pusherLineId.hashCode()
result = 31 * result + uuid.hashCode()
result = 31 * result + name.hashCode()
result = 31 * result + e164Number.hashCode()
result = 31 * result + (number?.hashCode() ?: 0)
result = 31 * result + countryIso.hashCode()
result = 31 * result + (mandatoryTaggingActivated).hashCode()
result = 31 * result + (inboundRecordingActivated).hashCode()
result = 31 * result + (outboundRecordingActivated).hashCode()
result = 31 * result + (allowInboundRecordingActions).hashCode()
result = 31 * result + (allowOutboundRecordingActions).hashCode()
result = 31 * result + (activationState?.hashCode() ?: 0)
result = 31 * result + (isIvr).hashCode()
result = 31 * result + (smsEnabled).hashCode()
result = 31 * result + capabilities.hashCode()
result = 31 * result + (mmsConfiguration?.hashCode() ?: 0)
result = 31 * result + (whatsAppConfiguration?.hashCode() ?: 0)
return result
}
    public override fun toString():String{
// Some labels differ from the property names: e164Number prints as number, number prints as
// normalized, and the flags print with is or should prefixes.
return ("RemotePusherLine(id=$pusherLineId, uuid=$uuid, name=$name, number=$e164Number, normalized=$number, countryIso=$countryIso, isMandatoryTaggingActivated=$mandatoryTaggingActivated, isInboundRecordingActivated=$inboundRecordingActivated, isOutboundRecordingActivated=$outboundRecordingActivated, shouldAllowInboundRecordingActions=$allowInboundRecordingActions, shouldAllowOutboundRecordingActions=$allowOutboundRecordingActions, activationState=$activationState, isIvr=$isIvr, isSmsEnabled=$smsEnabled, capabilities=$capabilities, mmsConfiguration=$mmsConfiguration, whatsAppConfiguration=$whatsAppConfiguration)")
}
    
}

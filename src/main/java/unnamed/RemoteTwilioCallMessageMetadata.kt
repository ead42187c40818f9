/*
 * Gson-mapped metadata of a call message, binding each property to a snake_case JSON key through
 * SerializedName. Public properties have private setters and provider and flow are fully private,
 * so values only change through Gson's reflective field writes. Several fields have non-null
 * defaults and the rest start null; keys missing from the JSON keep those starting values. equals,
 * hashCode and toString cover all fifteen fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

internal class RemoteTwilioCallMessageMetadata {
    /**
     * No getter is exposed; provider only shows up in equals, hashCode and toString.
     */
    @SerializedName("provider")
    private var provider: String = ""

    @SerializedName("from")
    var from: String? = null
        private set

    @SerializedName("to")
    var to: String? = null
        private set

    /**
     * Gson assigns fields reflectively, so an explicit JSON null can land here despite the
     * non-null type; the same holds for direction, participants and paradigm.
     */
    @SerializedName("communication_id")
    var communicationId: String = ""
        private set

    @SerializedName("communication_tags")
    var communicationTags: List<String>? = null
        private set

    @SerializedName("direction")
    var direction: String = ""
        private set

    /**
     * Read from the JSON key flows into a single nullable Boolean and kept private; it only takes
     * part in equals, hashCode and toString.
     */
    @SerializedName("flows")
    private var flow: Boolean? = null

    @SerializedName("outbound_call_answered")
    var outboundCallAnswered: Boolean = false
        private set

    /**
     * Keeps the empty list when the key is missing; list equality compares elements in order using
     * ParticipantMessage's equals.
     */
    @SerializedName("participants")
    var participants: List<ParticipantMessage> = emptyList()
        private set

    @SerializedName("transfer_type")
    var transferType: String? = null
        private set

    @SerializedName("transferrer_id")
    var transferrerId: Int? = null
        private set

    @SerializedName("internal_caller_id")
    var internalCallerId: Int? = null
        private set

    @SerializedName("paradigm")
    var paradigm: String = ""
        private set

    @SerializedName("via_line")
    var viaLine: Int? = null
        private set

    @SerializedName("call_uuid")
    var callUuid: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteTwilioCallMessageMetadata) return false

        if (provider != other.provider) return false
        if (from != other.from) return false
        if (to != other.to) return false
        if (communicationId != other.communicationId) return false
        if (communicationTags != other.communicationTags) return false
        if (direction != other.direction) return false
        if (flow != other.flow) return false
        if (outboundCallAnswered != other.outboundCallAnswered) return false
        if (participants != other.participants) return false
        if (transferType != other.transferType) return false
        if (transferrerId != other.transferrerId) return false
        if (internalCallerId != other.internalCallerId) return false
        if (paradigm != other.paradigm) return false
        if (viaLine != other.viaLine) return false
        if (callUuid != other.callUuid) return false

        return true
    }

    /**
     * Non-null fields hash directly and nullable ones count as 0 when null, folded with the
     * multiplier 31 in the same order equals checks them.
     */
    override fun hashCode(): Int {
        var result = provider.hashCode()
        result = 31 * result + (from?.hashCode() ?: 0)
        result = 31 * result + (to?.hashCode() ?: 0)
        result = 31 * result + communicationId.hashCode()
        result = 31 * result + (communicationTags?.hashCode() ?: 0)
        result = 31 * result + direction.hashCode()
        result = 31 * result + (flow?.hashCode() ?: 0)
        result = 31 * result + outboundCallAnswered.hashCode()
        result = 31 * result + participants.hashCode()
        result = 31 * result + (transferType?.hashCode() ?: 0)
        result = 31 * result + (transferrerId?.hashCode() ?: 0)
        result = 31 * result + (internalCallerId?.hashCode() ?: 0)
        result = 31 * result + paradigm.hashCode()
        result = 31 * result + (viaLine?.hashCode() ?: 0)
        result = 31 * result + (callUuid?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteTwilioCallMessageMetadata(provider=$provider, from=$from, to=$to, communicationId=$communicationId, communicationTags=$communicationTags, direction=$direction, flow=$flow, outboundCallAnswered=$outboundCallAnswered, participants=$participants, transferType=$transferType, transferrerId=$transferrerId, internalCallerId=$internalCallerId, paradigm=$paradigm, viaLine=$viaLine, callUuid=$callUuid)"
    }
}

/*
 * Holds one conference call record as an immutable PhoneCallInfo, adding conference-only fields
 * such as the call UUID, archive time, assignee, internal tags, participants and a proxied
 * recording URL. Equality, hashing and the string form are written by hand and cover the same
 * eighteen properties. Two instances with equal field values are therefore interchangeable as map
 * keys and in set or list comparisons. List fields compare by content in order.
 */
package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.call.PhoneCallDirection
import com.garrotia.entity.call.PhoneCallStatus
import com.garrotia.entity.call.PhoneCallType
import java.util.Date

class ConferencePhoneCall(
    override val callId: String,
    val callUuid: String,
    val archivedAt: Date?,
    val assigned: Assignee?,
    override val createdAt: Date,
    override val direction: PhoneCallDirection,
    override val duration: Int,
    override val line: Line,
    override val notes: List<Note>,
    override val status: PhoneCallStatus,
    override val tags: List<CallTag>,
    val internalTags: List<InternalTag>,
    override val type: PhoneCallType,
    override val transcriptions: Transcriptions?,
    override val caller: ExternalState?,
    override val keyPressed: String?,
    val participant: List<ExternalState>,
    val proxiedRecordingUrl: String?
) : PhoneCallInfo {

    /**
     * Compares every property in declaration order and stops at the first difference; list fields
     * are equal only when they hold equal elements in the same order, and nullable fields match
     * when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConferencePhoneCall) return false
        if (callId != other.callId) return false
        if (callUuid != other.callUuid) return false
        if (archivedAt != other.archivedAt) return false
        if (assigned != other.assigned) return false
        if (createdAt != other.createdAt) return false
        if (direction != other.direction) return false
        if (duration != other.duration) return false
        if (line != other.line) return false
        if (notes != other.notes) return false
        if (status != other.status) return false
        if (tags != other.tags) return false
        if (internalTags != other.internalTags) return false
        if (type != other.type) return false
        if (transcriptions != other.transcriptions) return false
        if (caller != other.caller) return false
        if (keyPressed != other.keyPressed) return false
        if (participant != other.participant) return false
        if (proxiedRecordingUrl != other.proxiedRecordingUrl) return false

        return true
    }

    /**
     * Folds each property's hash with the multiply-by-31 scheme in the same order that equals
     * checks them, so equal calls always get equal hashes; any property added to equals must be
     * added here too.
     */
    override fun hashCode(): Int {
        var result = callId.hashCode()
        result = 31 * result + callUuid.hashCode()
        // A null nullable field contributes 0 before the next multiply, so the hash stays defined
        // without dereferencing null.
        result = 31 * result + (archivedAt?.hashCode() ?: 0)
        result = 31 * result + (assigned?.hashCode() ?: 0)
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + direction.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + line.hashCode()
        result = 31 * result + notes.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + internalTags.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (transcriptions?.hashCode() ?: 0)
        result = 31 * result + (caller?.hashCode() ?: 0)
        result = 31 * result + (keyPressed?.hashCode() ?: 0)
        result = 31 * result + participant.hashCode()
        result = 31 * result + (proxiedRecordingUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property, including notes, transcriptions and the recording URL, so a logged
     * instance carries all call content and participant details.
     */
    override fun toString(): String =
        "ConferencePhoneCall(callId=$callId, callUuid=$callUuid, archivedAt=$archivedAt, assigned=$assigned, createdAt=$createdAt, direction=$direction, duration=$duration, line=$line, notes=$notes, status=$status, tags=$tags, internalTags=$internalTags, type=$type, transcriptions=$transcriptions, caller=$caller, keyPressed=$keyPressed, participant=$participant, proxiedRecordingUrl=$proxiedRecordingUrl)"
}

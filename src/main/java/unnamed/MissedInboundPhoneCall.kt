/*
 * Immutable call record that implements PhoneCallInfo and adds fields the interface lacks: a UUID,
 * archive time, assignee, internal tags and a proxied voicemail URL.
 */
package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.call.PhoneCallDirection
import com.garrotia.entity.call.PhoneCallStatus
import com.garrotia.entity.call.PhoneCallType
import java.util.Date

/**
 * As a data class, equals, hashCode and copy use every constructor field; six of the fields may be
 * null.
 */
data class MissedInboundPhoneCall(
    override val callId: String,
    val callUuid: String,
    val archivedAt: Date?,
    val assigned: Teammate?,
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
    override val caller: ContactData?,
    override val keyPressed: String?,
    val proxiedVoicemailUrl: String?
) : PhoneCallInfo

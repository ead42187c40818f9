/*
 * Holds one phone call record as an all-val data class implementing PhoneCallInfo, so equality,
 * hashing and copy cover every field.
 */
package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.call.PhoneCallDirection
import com.garrotia.entity.call.PhoneCallStatus
import com.garrotia.entity.call.PhoneCallType
import java.util.Date

/**
 * Six fields go beyond PhoneCallInfo: callUuid, archivedAt, assigned, internalTags, callee and
 * proxiedRecordingUrl; the interface supplies the rest, including caller.
 */
data class PhoneCall(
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
    override val caller: ContactData?,
    override val keyPressed: String?,
    val callee: ContactData?,
    val proxiedRecordingUrl: String?
) : PhoneCallInfo

package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.call.PhoneCallDirection
import com.garrotia.entity.call.PhoneCallStatus
import com.garrotia.entity.call.PhoneCallType
import java.util.Date

/**
 * A transferred phone call: the PhoneCallInfo members, as PhoneCall carries them, and who the call
 * was transferred from and to.
 */
data class TransferredCall(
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
    val participants: TransferredParticipants,
    val proxiedRecordingUrl: String?
) : PhoneCallInfo

/*
 * Declares the members shared by every kind of phone-call engagement, so callers can read id,
 * timing, direction, line, notes, status, tags and transcriptions without knowing the concrete
 * kind.
 */
package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.call.PhoneCallDirection
import com.garrotia.entity.call.PhoneCallStatus
import com.garrotia.entity.call.PhoneCallType
import java.util.Date

/**
 * The members every phone-call engagement (regular, conference, missed inbound) shares.
 */
interface PhoneCallInfo {
    val callId: String
    val createdAt: Date
    val direction: PhoneCallDirection
    val duration: Int
    val line: Line
    val notes: List<Note>
    val status: PhoneCallStatus
    val tags: List<CallTag>
    val type: PhoneCallType
    /**
     * transcriptions, caller and keyPressed are nullable; all the other members are non-null.
     */
    val transcriptions: Transcriptions?
    val caller: ContactData?
    val keyPressed: String?
}

/*
 * Turns a call-history record into the view state of one list row. It first picks the other party
 * of the call (the callee when the call is outbound, else the caller), then builds the label, the
 * status text, the initials and the timestamp from that party, the call's line and the call
 * itself. The formatted number is used twice: as the row's text and as the fallback name.
 */
package unnamed

import android.content.Context
import com.garrotia.core.extensions.firstLetterOf
import com.garrotia.entity.history.CallDirection
import com.garrotia.entity.history.CallType
import java.util.Locale
import java.util.UUID

internal class CallHistoryItemMapper(
    private val context: Context,
    private val phoneNumberService: PhoneNumberUtils
) : CallItemMapper {

    override fun mapCallItem(callItem: Call3): InformativeCallViewState {

        // A missing number becomes an empty string before formatting, so formatting never gets
        // null.
        val phoneNumber = callItem.interlocutor.phoneNumber.orEmpty()
        val text = phoneNumberService.formatForDialing(phoneNumber, null)

        // Only missed and voicemail calls get a status, and it names the line; every other type
        // gets an empty string.
        val status = when (callItem.type) {
            CallType.MISSED -> context.getString(R.string.call_status_missed, callItem.line.name)
            CallType.VOICEMAIL -> context.getString(R.string.call_status_voicemail, callItem.line.name)
            else -> ""
        }

        // The id comes from a fresh random UUID, so mapping the same call twice gives two
        // different ids.
        val id = UUID.randomUUID().hashCode()
        // A null, empty or blank contact name falls back to the formatted number.
        val name = callItem.interlocutor.contact?.name.takeIf { !it.isNullOrBlank() } ?: text

        val initials = computeInitials(callItem.interlocutor.contact)
        val company = callItem.interlocutor.contact?.company

        val assetUri = callItem.line.id.value
        val timestamp: Long = callItem.date.time
        // This slot is filled with the call's duration.
        val phoneNumberColorDiff = callItem.duration


        return InformativeCallViewState(
            id, name, status, initials, company, text, assetUri, timestamp, phoneNumberColorDiff
        )
    }

    // The other party: the callee of an outbound call, else the caller
    private val Call3.interlocutor: CallActor get() = if (direction == CallDirection.OUTBOUND) callee else caller

    /**
     * Joins firstLetterOf of the whole name with firstLetterOf of its second space-separated word,
     * then uppercases with Locale.ROOT so the device locale does not change the result; a null
     * contact or name adds nothing for the first part.
     */
    fun computeInitials(people: ContactInfo?): String {
        val first = people?.name?.let { it.firstLetterOf() } ?: ""
        val secondName = people?.name?.split(" ")?.drop(1)?.firstOrNull()
        val second = secondName.firstLetterOf()
        val initials = "$first$second".uppercase(Locale.ROOT)
        return initials
    }
}

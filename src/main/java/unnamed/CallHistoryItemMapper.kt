package unnamed

import android.content.Context
import com.garrotia.core.extensions.firstLetterOf
import com.garrotia.entity.history.CallType
import java.util.Locale
import java.util.UUID

internal class CallHistoryItemMapper(
    private val context: Context,
    private val phoneNumberService: PhoneNumberUtils
) : CallItemMapper {

    override fun mapCallItem(callItem: Call3): InformativeCallViewState {

        val phoneNumber = callItem.interlocutor.phoneNumber
        val text = phoneNumberService.formatForDialing(phoneNumber, null)

        // Only missed and voicemail calls get a status text; every other type gets an empty
        // string.
        val status = when (callItem.type) {
            CallType.MISSED -> context.getString(R.string.call_status_missed, callItem.line.name)
            CallType.VOICEMAIL -> context.getString(R.string.call_status_voicemail, callItem.line.name)
            else -> ""
        }

        // Comes from the hash of a random UUID, so mapping the same call twice gives different
        // ids.
        val id = UUID.randomUUID().hashCode()
        // A missing or blank contact name falls back to the number formatted for dialing.
        val name = callItem.interlocutor.people?.name.takeIf { !it.isNullOrBlank() } ?: text

        val initials = computeInitials(callItem.interlocutor.people)
        val company = callItem.interlocutor.people?.company

        val assetUri = callItem.line.id
        val timestamp: Long = callItem.date.time
        val phoneNumberColorDiff = callItem.duration


        return InformativeCallViewState(
            id, name, status, initials, company, text, assetUri, timestamp, phoneNumberColorDiff
        )
    }

    fun computeInitials(people: ContactInfo?): String {
        val first = people?.name?.let { firstLetterOf(it) } ?: ""
        // The second initial comes from the second space-separated word; a one-word name passes
        // null.
        val secondName = people?.name?.split(" ")?.drop(1)?.firstOrNull()
        val second = firstLetterOf(secondName)
        // Using the root locale keeps uppercasing the same whatever the device language is.
        val initials = "$first$second".uppercase(Locale.ROOT)
        return initials
    }
}

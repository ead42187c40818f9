package unnamed

import com.garrotia.core.extensions.capitalizeFirstChar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ConversationMapper(
    private val phoneNumberGateway: PhoneNumberUtils,
    private val randomIdGeneratorService: RandomIdGenerator
) : ContactMapper {

    /**
     * Each mapped contact gets a freshly generated id and is never a favorite. nationalPhoneNumber
     * holds the internationally formatted number.
     */
    override fun toDomain(remote: RemotePusherContact): Contact =
        Contact(
            id = randomIdGeneratorService.generateId(),
            information = remote.information,
            nationalPhoneNumber = phoneNumberGateway.formatInternational(remote.phoneNumber),
            phoneNumber = remote.phoneNumber,
            emails = remote.emails,
            secondaryPhoneNumbers = remote.secondaryPhoneNumbers,
            avatarUrl = remote.avatarUrl,
            attachments = remote.integration.map { toAttachment(it) },
            fullName = remote.fullName,
            company = remote.company,
            createdAt = parseDate(remote.createdAt),
            updatedAt = parseDate(remote.updatedAt),
            isFavorite = false,
        )

    fun parseDate(date: String?): Date? {
        // The shared formatter's zone is reset to UTC on every call, so parsed times read as UTC.
        DATE_FORMAT.timeZone = TimeZone.getTimeZone("UTC")
        // Null or unparseable input yields null instead of throwing. Trailing text after the
        // milliseconds, such as a zone suffix, is ignored.
        return runCatching { DATE_FORMAT.parse(date!!) }.getOrNull()
    }

    /**
     * Only the name's first character is capitalized. A missing phone number or name stays null.
     */
    fun toAttachment(remote: Extract) =
        PhoneNumberSummary(
            id = remote.id,
            phoneNumber = remote.phoneNumber?.value,
            fullName = remote.name?.capitalizeFirstChar(),
            createdAt = remote.createdAt,
            updatedAt = remote.updatedAt,
            emails = remote.emails,
            type = remote.type
        )

    companion object {
        // Locale.ROOT keeps parsing independent of the device locale.
        private val DATE_FORMAT =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ROOT)
    }
}

package unnamed

import com.garrotia.service.api.model.contact.RemoteContactExtract
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ConversationMapper(
    private val phoneNumberGateway: PhoneNumberUtils,
    private val randomIdGeneratorService: RandomIdGenerator
) : ContactMapper {

    /**
     * Each mapped contact gets a freshly generated id and is never a recent one. phoneNumber holds
     * the internationally formatted number, phoneNumberAsId the pushed one.
     */
    override fun toDomain(remote: RemotePusherContact): Contact =
        Contact(
            id = randomIdGeneratorService.nextInt(),
            information = remote.information,
            phoneNumber = phoneNumberGateway.formatInternational(remote.phoneNumber),
            phoneNumberAsId = remote.phoneNumber,
            emails = remote.emails,
            secondaryPhoneNumbers = remote.secondaryPhoneNumbers,
            picture = remote.avatarUrl,
            integrations = remote.integration.map { toAttachment(it) },
            fullName = remote.fullName,
            companyName = remote.company,
            createdAt = parseDate(remote.createdAt),
            updatedAt = parseDate(remote.updatedAt),
            isRecent = false,
        )

    /**
     * SimpleDateFormat is not thread-safe, so each parse locks the shared instance and keeps other
     * threads from using it at the same time.
     */
    fun parseDate(date: String?): Date? = synchronized(DATE_FORMAT) {
        // The time zone is set inside the lock before every parse, so a timestamp with no zone is
        // always read as UTC.
        DATE_FORMAT.timeZone = TimeZone.getTimeZone("UTC")
        // A null date fails at !! and unparsable text makes parse throw; runCatching turns both
        // into a null result.
        runCatching { DATE_FORMAT.parse(date!!) }.getOrNull()
    }

    /**
     * The pushed extract carries no source logo nor source name; those stay null.
     */
    fun toAttachment(remote: RemoteContactExtract) =
        PhoneNumberSummary(
            endpointId = remote.id.toString(),
            sourceLogoPictureUrl = null,
            capitalizedSourceName = null,
            externalLink = remote.externalLink,
            sourceId = remote.sourceId,
            sourceAppId = remote.sourceAppId,
            externalId = remote.idWithinIntegration
        )

    companion object {
        // The pattern requires milliseconds and has no zone field, and DateFormat.parse(String)
        // ignores text after the match, so a trailing zone designator has no effect. Locale.ROOT
        // keeps parsing independent of the device locale.
        private val DATE_FORMAT =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ROOT)
    }
}

/*
 * Converts a remote line record into the Line entity. mapToLine copies identifiers, numbers and
 * recording flags field by field and derives the country name from a country lookup for the
 * device's default locale. It passes the optional MMS and WhatsApp settings to the two helper
 * converters. Both helpers return null when the remote configuration is absent and otherwise
 * rebuild each media type entry one to one.
 */
package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.MediaType
import com.garrotia.entity.MmsConfiguration
import com.garrotia.entity.WhatsappConfiguration
import com.garrotia.entity.conversation.MessagingCapabilities
import com.garrotia.entity.reference.LineId
import java.util.Locale

class LineMapper : LineMapper5 {

    override fun mapToLine(remote: RemoteLine): Line {
        // The lookup map is built for the device's default locale and is fetched again on every
        // mapToLine call.
        val userCountryISOMap = CountryRegistry.countriesByIso(Locale.getDefault())
        // The lookup uses the lowercased ISO code; when no country matches, the raw remote ISO
        // code becomes the country name, so an unknown "XX" stays "XX".
        val isoCode = userCountryISOMap[remote.countryIso.lowercase()]?.name ?: remote.countryIso

        // A line counts as active unless its activation state is exactly "inactive", so any other
        // value maps to active. MMS support comes from the capabilities list containing "mms",
        // while SMS uses the explicit flag.
        return Line(
            id = LineId(remote.id),
            uuid = remote.uuid,
            name = remote.name,
            phoneNumber = remote.normalized,
            displayPhoneNumber = remote.number,
            countryIso = remote.countryIso.lowercase(),
            countryName = isoCode,
            isMandatoryTaggingActivated = remote.isMandatoryTaggingActivated,
            isInboundRecordingActivated = remote.isInboundRecordingActivated,
            isOutboundRecordingActivated = remote.isOutboundRecordingActivated,
            shouldAllowInboundRecordingActions = remote.shouldAllowInboundRecordingActions,
            shouldAllowOutboundRecordingActions = remote.shouldAllowOutboundRecordingActions,
            isActive = remote.activationState != "inactive",
            isIvr = remote.isIvr,
            messagingCapabilities = MessagingCapabilities(
                remote.isSmsEnabled,
                remote.capabilities.contains("mms")
            ),
            mmsConfiguration = toMmsConfiguration(remote.mmsConfiguration),
            whatsAppConfiguration = toWhatsappConfiguration(remote.whatsAppConfiguration)
        )
    }

    fun toMmsConfiguration(remoteMmsConfiguration: RemoteMmsConfiguration?): MmsConfiguration? {
        // An absent remote configuration means the line has no MMS settings.
        if (remoteMmsConfiguration == null) return null
        return MmsConfiguration(
            totalSizeLimit = remoteMmsConfiguration.totalSizeLimit,
            maxNumberOfFiles = remoteMmsConfiguration.maxNumberOfFiles,
            mediaTypes = remoteMmsConfiguration.mediaTypes.map {
                // Each remote media type becomes one MediaType with the same mime type, extensions
                // and size limit, in the same order.
                MediaType(
                    it.mimeType,
                    it.extension,
                    it.maxSize
                )
            }
        )
    }

    fun toWhatsappConfiguration(remoteWhatsAppConfiguration: RemoteWhatsAppConfiguration?): WhatsappConfiguration? {
        // As with MMS, an absent remote configuration yields null rather than an empty
        // configuration.
        if (remoteWhatsAppConfiguration == null) return null
        return WhatsappConfiguration(
            totalSizeLimit = remoteWhatsAppConfiguration.totalSizeLimit,
            maxNumberOfFiles = remoteWhatsAppConfiguration.maxNumberOfFiles,
            mediaTypes = remoteWhatsAppConfiguration.mediaTypes.map {
                MediaType(it.mimeType, it.extension, it.maxSize)
            }
        )
    }

    companion object
}

package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.MediaType
import com.garrotia.entity.MmsConfiguration
import com.garrotia.entity.WhatsappConfiguration
import com.garrotia.entity.conversation.MessagingCapabilities
import com.garrotia.entity.reference.LineId
import java.util.Locale

/**
 * Maps the line the workspace GraphQL API resolves into a Line, as LineMapper does for the REST
 * line: the country name is looked up for the device's locale (the ISO code when it is unknown),
 * and the displayed number is the international form of the line's number.
 */
class WorkspaceLineMapper(private val phoneNumberFormatter: PhoneNumberUtils) : RemoteLineMapper {

    override fun map(remote: LineResolverFragment.OnLine): Line {
        val countryName = CountryRegistry.countriesByIso(Locale.getDefault())[remote.countryISOCode.lowercase()]?.name
            ?: remote.countryISOCode
        return Line(
            id = LineId.parse(remote.lineId),
            uuid = remote.numberUUID.orEmpty(),
            name = remote.name,
            phoneNumber = remote.phoneNumber,
            displayPhoneNumber = phoneNumberFormatter.formatInternational(remote.phoneNumber),
            countryIso = remote.countryISOCode.lowercase(),
            countryName = countryName,
            isMandatoryTaggingActivated = remote.mandatoryTaggingActivated == true,
            isInboundRecordingActivated = remote.inboundRecordingActivated == true,
            isOutboundRecordingActivated = remote.outboundRecordingActivated == true,
            shouldAllowInboundRecordingActions = remote.allowInboundRecordingActions == true,
            shouldAllowOutboundRecordingActions = remote.allowOutboundRecordingActions == true,
            isActive = remote.activationState != "inactive",
            isIvr = remote.isIVR,
            messagingCapabilities = MessagingCapabilities(remote.smsEnabled == true, remote.capabilities.orEmpty().contains("mms")),
            mmsConfiguration = remote.mmsConfiguration?.let { config ->
                MmsConfiguration(config.totalSizeLimit, config.maxNumberOfFiles, config.mediaTypes.map { MediaType(it.mimeType, it.extension, it.maxSize) })
            },
            whatsAppConfiguration = remote.whatsappConfiguration?.let { config ->
                WhatsappConfiguration(config.totalSizeLimit, config.maxNumberOfFiles, config.mediaTypes.map { MediaType(it.mimeType, it.extension, it.maxSize) })
            },
        )
    }
}

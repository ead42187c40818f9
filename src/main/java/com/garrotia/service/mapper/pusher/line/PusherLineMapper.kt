/*
 * Builds Line entities from Pusher line DTOs. toLine accepts either a bare RemotePusherLine or a
 * RemotePusherAddedLine wrapper; it unwraps the wrapper so both cases take the same mapping path.
 * Country names come from a lazily built ISO-keyed table, and the display number is formatted by
 * the injected phone-number utility.
 */
package com.garrotia.service.mapper.pusher.line

import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.entity.Line
import com.garrotia.entity.MediaType
import com.garrotia.entity.MmsConfiguration
import com.garrotia.entity.WhatsappConfiguration
import com.garrotia.entity.conversation.MessagingCapabilities
import com.garrotia.entity.reference.LineId
import unnamed.CountryInfo
import unnamed.LineMapper2
import unnamed.LineRemote
import unnamed.PhoneNumberUtils
import unnamed.RemotePusherAddedLine
import unnamed.RemotePusherLine
import unnamed.CountryRegistry
import java.util.Locale

class PusherLineMapper(
    private val phoneNumberGateway: PhoneNumberUtils,
) : LineMapper2 {
    /**
     * The table is built on first access with the default locale at that moment. Because lazy
     * caches the result, later locale changes do not alter the country names.
     */
    private val countries: Map<String, CountryInfo> by lazy { CountryRegistry.countriesByIso(Locale.getDefault()) }

    /**
     * The when has no else branch, so it must cover every LineRemote subtype; adding a subtype
     * means adding a case here.
     */
    override fun toLine(remote: LineRemote): Line = when (remote) {
        is RemotePusherLine -> mapRemoteLine(remote)
        is RemotePusherAddedLine -> mapRemoteLine(remote.line)
    }

    private fun mapRemoteLine(remote: RemotePusherLine): Line {
        // The lowercased code drives both the table lookup and countryIso. An unlisted "XX" keeps
        // its original case in countryName.
        val countryIso = remote.countryIso.lowercase()
        // displayPhoneNumber prefers number over e164Number and adds a plus prefix before
        // formatting with the lowercased country code. isActive is true for any activationState
        // other than exactly "inactive". SMS capability comes from smsEnabled, while MMS
        // capability depends only on "mms" appearing in capabilities.
        return Line(
            id = LineId(remote.pusherLineId),
            uuid = remote.uuid,
            name = remote.name,
            phoneNumber = remote.e164Number,
            displayPhoneNumber = phoneNumberGateway.formatForDialing(
                phoneNumber = (remote.number ?: remote.e164Number).ensurePlusPrefix(),
                defaultCountryIsoCode = countryIso,
            ),
            countryIso = countryIso,
            countryName = countries[countryIso]?.name ?: remote.countryIso,
            isMandatoryTaggingActivated = remote.mandatoryTaggingActivated,
            isInboundRecordingActivated = remote.inboundRecordingActivated,
            isOutboundRecordingActivated = remote.outboundRecordingActivated,
            shouldAllowInboundRecordingActions = remote.allowInboundRecordingActions,
            shouldAllowOutboundRecordingActions = remote.allowOutboundRecordingActions,
            isActive = remote.activationState != "inactive",
            isIvr = remote.isIvr,
            messagingCapabilities = MessagingCapabilities(
                isSmsCapable = remote.smsEnabled,
                isMmsCapable = remote.capabilities.contains("mms"),
            ),
            mmsConfiguration = remote.mmsConfiguration?.let {
                // The configuration is null when the remote has none. Each media type is copied
                // field by field into a MediaType.
                MmsConfiguration(
                    totalSizeLimit = it.totalSizeLimit,
                    maxNumberOfFiles = it.maxNumberOfFiles,
                    mediaTypes = it.mediaTypes.map { mediaType ->
                        MediaType(
                            mimeType = mediaType.mimeType,
                            extension = mediaType.extension,
                            maxSize = mediaType.maxSize,
                        )
                    }
                )
            },
            whatsAppConfiguration = remote.whatsAppConfiguration?.let {
                // This mirrors the MMS block field for field but builds a WhatsappConfiguration.
                // It stays null when the remote has no WhatsApp configuration.
                WhatsappConfiguration(
                    totalSizeLimit = it.totalSizeLimit,
                    maxNumberOfFiles = it.maxNumberOfFiles,
                    mediaTypes = it.mediaTypes.map { mediaType ->
                        MediaType(
                            mimeType = mediaType.mimeType,
                            extension = mediaType.extension,
                            maxSize = mediaType.maxSize,
                        )
                    }
                )
            },
        )
    }

    companion object
}

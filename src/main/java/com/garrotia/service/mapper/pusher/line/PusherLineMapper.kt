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
import unnamed.loadCountries

class PusherLineMapper(
    private val phoneNumberGateway: PhoneNumberUtils,
) : LineMapper2 {
    /**
     * The country table loads once, on the first mapping, not when the mapper is built.
     */
    private val countries: Map<String, CountryInfo> by lazy { loadCountries() }

    /**
     * The when has no else, so each new LineRemote subtype must be added here. An added-line
     * payload wraps the same RemotePusherLine in number.
     */
    override fun toLine(remote: LineRemote): Line = when (remote) {
        is RemotePusherLine -> mapRemoteLine(remote)
        is RemotePusherAddedLine -> mapRemoteLine(remote.number)
    }

    private fun mapRemoteLine(remote: RemotePusherLine): Line {
        // The lowercased code drives both the table lookup and regionCode. An unlisted "XX" keeps
        // its original case in country.
        val countryIso = remote.countryIso.lowercase()
        return Line(
            id = LineId(remote.rawId),
            uuid = remote.uuid,
            name = remote.name,
            e164Number = remote.e164Number,
            roughNumber = phoneNumberGateway.formatForDialing(
                e164 = (remote.number ?: remote.e164Number).ensurePlusPrefix(),
                regionCode = countryIso,
            ),
            regionCode = countryIso,
            country = countries[countryIso]?.name ?: remote.countryIso,
            isMandatoryTaggingActivated = remote.isMandatoryTaggingActivated,
            inboundRecording = remote.inboundRecording,
            outboundRecording = remote.outboundRecording,
            isInfoFlowAllowed = remote.infoFlowAllowed,
            isRecordingsFlowAllowed = remote.recordingsFlowAllowed,
            isActive = remote.activationState != "inactive",
            isIvr = remote.isIvr,
            messagingCapabilities = MessagingCapabilities(
                isSmsCapable = remote.smsEnabled,
                isMmsCapable = remote.capabilities.contains("mms"),
            ),
            mmsConfiguration = remote.mmsConfiguration?.let {
                // A missing configuration stays null. Media types are copied one by one into
                // entity objects.
                MmsConfiguration(
                    maxAttachments = it.maxAttachments,
                    maxAttachmentSize = it.maxAttachmentSize,
                    mediaTypes = it.mediaTypes.map { mediaType ->
                        MediaType(
                            mimeType = mediaType.mimeType,
                            extensions = mediaType.extensions,
                            maxSize = mediaType.maxSize,
                        )
                    }
                )
            },
            whatsappConfiguration = remote.whatsAppConfiguration?.let {
                WhatsappConfiguration(
                    maxAttachments = it.maxAttachments,
                    maxAttachmentSize = it.maxAttachmentSize,
                    mediaTypes = it.mediaTypes.map { mediaType ->
                        MediaType(
                            mimeType = mediaType.mimeType,
                            extensions = mediaType.extensions,
                            maxSize = mediaType.maxSize,
                        )
                    }
                )
            },
        )
    }

    companion object
}

/*
 * Converts between the Line entity and its cached form. toModel splits a line into one line row
 * plus one row per MMS media type and one per WhatsApp media type, and toEntity joins them back.
 * The media rows are keyed by line id and mime type, and the currentLineId given to toModel sets
 * the row's isCurrent flag. Country names are not stored; toEntity rebuilds them from the ISO
 * code.
 */
package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.MediaType
import com.garrotia.entity.WhatsappConfiguration
import com.garrotia.entity.conversation.MessagingCapabilities
import com.garrotia.entity.reference.LineId
import java.util.Locale
import com.garrotia.entity.MmsConfiguration as LineMmsConfiguration

/**
 * Maps a line to the rows of the line tables and back. The MMS and WhatsApp media types are kept in
 * their own tables, one row per mime type of the line.
 */
class LineEntityMapper : LineMapper4 {

    /**
     * isCurrent is true only when currentLineId is non-null and equals the line's id, so a null
     * currentLineId marks no line as current.
     */
    override fun toModel(entity: Line, currentLineId: LineId?): LineQueryModel = LineQueryModel(
        line = CacheLine(
            id = entity.id,
            uuid = entity.uuid,
            name = entity.name,
            phoneNumber = entity.phoneNumber,
            displayPhoneNumber = entity.displayPhoneNumber,
            countryIso = entity.countryIso,
            isMandatoryTaggingActivated = entity.isMandatoryTaggingActivated,
            isInboundRecordingActivated = entity.isInboundRecordingActivated,
            isOutboundRecordingActivated = entity.isOutboundRecordingActivated,
            shouldAllowInboundRecordingActions = entity.shouldAllowInboundRecordingActions,
            shouldAllowOutboundRecordingActions = entity.shouldAllowOutboundRecordingActions,
            isActive = entity.isActive,
            isIvr = entity.isIvr,
            isSmsEnabled = entity.messagingCapabilities.isSmsCapable,
            isMmsEnabled = entity.messagingCapabilities.isMmsCapable,
            isCurrent = entity.id == currentLineId,
            mmsConfiguration = entity.mmsConfiguration?.let {
                // Only the limits go into the line row; the media types travel in the separate
                // lists below.
                MmsConfiguration(it.totalSizeLimit, it.maxNumberOfFiles)
            },
            whatsAppConfiguration = entity.whatsAppConfiguration?.let {
                WhatsAppConfiguration(it.totalSizeLimit, it.maxNumberOfFiles)
            },
        ),
        mediaTypes = entity.mmsConfiguration?.mediaTypes.orEmpty().map {
            // A line without an MMS configuration gets no media type rows, since orEmpty turns the
            // null list into an empty one.
            LineMediaType(mediaTypeId(entity.id, it), entity.id, it.mimeType, it.extension, it.maxSize)
        },
        whatsAppMediaTypes = entity.whatsAppConfiguration?.mediaTypes.orEmpty().map {
            WhatsAppMediaType(mediaTypeId(entity.id, it), entity.id, it.mimeType, it.extension, it.maxSize)
        },
    )

    /**
     * model.mediaTypes rebuild only the MMS list and model.whatsAppMediaTypes only the WhatsApp
     * one, each in list order.
     */
    override fun toEntity(model: LineQueryModel): Line {
        val line = model.line
        // A null size limit or file count in a cached configuration becomes 0. A missing
        // configuration stays null, and its media type rows are then dropped. For countryName, a
        // Locale with an empty language and the ISO code gives that country's name in the default
        // locale; when displayCountry is empty, the code itself is used.
        return Line(
            id = line.id,
            uuid = line.uuid,
            name = line.name,
            phoneNumber = line.phoneNumber,
            displayPhoneNumber = line.displayPhoneNumber,
            countryIso = line.countryIso,
            countryName = Locale("", line.countryIso).displayCountry.ifEmpty { line.countryIso },
            isMandatoryTaggingActivated = line.isMandatoryTaggingActivated,
            isInboundRecordingActivated = line.isInboundRecordingActivated,
            isOutboundRecordingActivated = line.isOutboundRecordingActivated,
            shouldAllowInboundRecordingActions = line.shouldAllowInboundRecordingActions,
            shouldAllowOutboundRecordingActions = line.shouldAllowOutboundRecordingActions,
            isActive = line.isActive,
            isIvr = line.isIvr,
            messagingCapabilities = MessagingCapabilities(line.isSmsEnabled, line.isMmsEnabled),
            mmsConfiguration = line.mmsConfiguration?.let { mms ->
                LineMmsConfiguration(
                    mms.totalSizeLimit ?: 0,
                    mms.maxNumberOfFiles ?: 0,
                    model.mediaTypes.map { MediaType(it.mimeType, it.extension, it.maxSize) },
                )
            },
            whatsAppConfiguration = line.whatsAppConfiguration?.let { whatsApp ->
                WhatsappConfiguration(
                    whatsApp.totalSizeLimit ?: 0,
                    whatsApp.maxNumberOfFiles ?: 0,
                    model.whatsAppMediaTypes.map { MediaType(it.mimeType, it.extension, it.maxSize) },
                )
            },
        )
    }

    private fun mediaTypeId(lineId: LineId, mediaType: MediaType) = "${lineId.value}_${mediaType.mimeType}"
}

/*
 * Suspending repository contract for messaging: sending WhatsApp messages over a line, registering
 * and unregistering a device token, and uploading local attachments.
 */
package unnamed

import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.ComposedMessage
import com.garrotia.entity.workspace.LocalAttachment
import com.garrotia.entity.workspace.MessagingChannel

interface MessagingRepository {
    /**
     * text, media keys and template may be null; the outcome is wrapped in an ApiResult.
     */
    suspend fun sendWhatsAppMessage(
        lineId: LineId,
        externalNumber: String,
        text: String?,
        mediaKeys: List<String>?,
        template: ComposedMessage.WhatsAppTemplate?,
        channel: MessagingChannel,
    ): ApiResult<CacheItem>

    suspend fun registerDevice(deviceToken: String)

    suspend fun unregisterDevice(deviceToken: String)

    /**
     * Uploads are scoped to a channel and a line, and return presigned media URLs wrapped in
     * ApiResult, in the same way sendWhatsAppMessage wraps its result.
     */
    suspend fun uploadAttachments(
        channel: MessagingChannel,
        lineId: LineId,
        medias: List<LocalAttachment>,
    ): ApiResult<List<PresignedMediaUrl>>
}

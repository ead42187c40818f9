package unnamed

import com.garrotia.entity.workspace.ComposedMessage
import com.garrotia.entity.workspace.LocalAttachment
import com.garrotia.entity.workspace.MessagingChannel

interface MessagingRepository {
    /**
     * template and channel may be null; the outcome is wrapped in a Result.
     */
    suspend fun sendWhatsAppMessage(
        lineId: Int,
        externalNumber: String,
        text: String,
        mediaKeys: List<String>,
        template: ComposedMessage.WhatsAppTemplate?,
        channel: MessagingChannel?,
    ): Result<SentMessage>

    /**
     * registerDevice and unregisterDevice take the same device token string.
     */
    suspend fun registerDevice(deviceToken: String)

    suspend fun unregisterDevice(deviceToken: String)

    suspend fun uploadAttachments(
        channel: MessagingChannel,
        lineId: Int,
        medias: List<LocalAttachment>,
    ): Result<List<PresignedMediaUrl>>
}

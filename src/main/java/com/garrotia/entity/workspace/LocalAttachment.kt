/*
 * Describes a locally stored file attachment, whose uri is its filesystem path.
 */
package com.garrotia.entity.workspace

import java.util.UUID

data class LocalAttachment(
    override val id: String,
    override val name: String,
    val path: String,
    val size: Long,
    val mediaType: MediaType
) : Attachment {

    /**
     * The uri is fixed to the path when the object is built; copy() with a new path changes both.
     */
    override val uri: String = path

    enum class MediaType {
        IMAGE, VIDEO, AUDIO, PDF, OTHER
    }

    companion object {
        /**
         * The id and the name come from two separate random UUIDs. The name uses an Int hashCode,
         * which can be negative, giving names such as voice-note--42.ogg.
         */
        fun createVoiceNote(filePath: String, size: Long): LocalAttachment {
            return LocalAttachment(
                id = UUID.randomUUID().toString(),
                name = "voice-note-${UUID.randomUUID().hashCode()}.ogg",
                path = filePath,
                size = size,
                mediaType = MediaType.AUDIO
            )
        }
    }
}

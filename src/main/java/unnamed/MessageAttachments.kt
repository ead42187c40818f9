/*
 * Adds attachment data to CallDetails: the attachment list, image and video flags, whether it can
 * be downloaded, and a nullable MIME type.
 */
package unnamed

import com.garrotia.entity.workspace.Attachment

interface MessageAttachments : CallDetails {

    val attachments: List<Attachment>

    val isImage: Boolean

    val isVideo: Boolean

    val isDownloadable: Boolean

    val mimeType: String?
}

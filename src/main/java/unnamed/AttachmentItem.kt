package unnamed

import androidx.annotation.DrawableRes
import com.garrotia.entity.workspace.LocalAttachment

/** One attachment of the composer, with the file it was made from. */
data class AttachmentItem(
    val originalFile: LocalAttachment,
    val id: String,
    val uri: String,
    val name: String,
    val isImage: Boolean,
    val size: Long,
    @DrawableRes val icon: Int,
    val mediaType: LocalAttachment.MediaType,
)

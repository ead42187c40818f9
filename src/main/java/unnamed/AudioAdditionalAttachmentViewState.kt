/*
 * Describes an audio attachment for display, supplying its URL wherever FileDisplayInfo asks for a
 * file path.
 */
package unnamed

import androidx.annotation.DrawableRes

data class AudioAdditionalAttachmentViewState(
    override val fileName: String,
    val url: String,
    @DrawableRes override val icon: Int
) : FileDisplayInfo {
    override val filePath: String
        get() = url
}

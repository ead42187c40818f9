/*
 * Preview of a message: its text, status, media flag and optional voice note URL.
 */
package unnamed

import com.garrotia.entity.workspace.Status

data class MessagePreview(
    val text: String,
    val status: Status,
    val hasMedias: Boolean,
    val voiceNoteUrl: String?
)

/*
 * Immutable content for an ongoing call notification: caller details, an optional picture URL, the
 * mute state and the audio output.
 */
package unnamed

import com.garrotia.entity.audio.AudioOutput

data class OngoingCallNotificationViewState(
    val interlocutorName: String,
    val content: String,
    val initials: String,
    val pictureUrl: String?,
    val isMuted: Boolean,
    val audioOutput: AudioOutput,
    val phoneNumber: String,
)

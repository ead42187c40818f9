package unnamed

/**
 * The content of a message of the conversation detail's timeline, by kind: SMS or WhatsApp text,
 * MMS or WhatsApp media with their caption, a single attachment (a voice note), a WhatsApp
 * template, or content the app can't show. The timeline's bubbles (MessageEngagement) read it by
 * what it holds: a text, medias, or a recording to play.
 */
interface MessageContent {
    data object Unsupported : MessageContent

    /** Content that holds no part to draw. */
    data object Empty : MessageContent

    /** Content with a text part (which may be absent, as an MMS's caption). */
    interface Text : MessageContent {
        val text: String?
        val hasText: Boolean get() = !text.isNullOrEmpty()
    }

    /** Content with medias shown as a grid of previews. */
    interface Media : MessageContent {
        val medias: List<MediaViewState>
        val hasMedias: Boolean get() = medias.isNotEmpty()
    }
}

/** The name the view states and the mapper give a message's content. */
typealias TextElement = MessageContent

/** Content played by a player rather than shown (a voice note). */
interface CallContent : MessageContent

/** An SMS's text. */
data class SmsContent(override val text: String) : MessageContent.Text

/** An MMS: its optional text and its media. */
data class MmsContent(override val text: String?, override val medias: List<MediaViewState>) : MessageContent.Text, MessageContent.Media

/** A WhatsApp text. */
data class WhatsAppTextContent(override val text: String) : MessageContent.Text

/** A WhatsApp media message: its optional caption and its media. */
data class MediaContent(override val text: String?, override val medias: List<MediaViewState>) : MessageContent.Text, MessageContent.Media

/** A message made of one attachment alone (a WhatsApp voice note). */
data class AttachmentContent(val media: MediaViewState) : CallContent

package unnamed

/**
 * The content of a message of the conversation detail's timeline, by kind: SMS or WhatsApp text,
 * MMS or WhatsApp media with their caption, a single attachment (a voice note), a WhatsApp
 * template, or content the app can't show.
 */
interface TextElement {
    data object Unsupported : TextElement
}

/** An SMS's text. */
data class SmsContent(val text: String) : TextElement

/** An MMS: its optional text and its media. */
data class MmsContent(val text: String?, val medias: List<MediaViewState>) : TextElement

/** A WhatsApp text. */
data class WhatsAppTextContent(val text: String) : TextElement

/** A WhatsApp media message: its optional caption and its media. */
data class MediaContent(val text: String?, val medias: List<MediaViewState>) : TextElement

/** A message made of one attachment alone (a WhatsApp voice note). */
data class AttachmentContent(val media: MediaViewState) : TextElement

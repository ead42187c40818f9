package unnamed

/** Copies [text] to the clipboard and shows [message]. */
data class CopyToClipboardContextualMenuItem(
    override val text: String,
    override val message: String,
) : TextualError

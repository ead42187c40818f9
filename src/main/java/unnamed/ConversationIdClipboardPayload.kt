/*
 * Data holder that supplies the text and message a TextualError requires.
 */
package unnamed

data class ConversationIdClipboardPayload(
    override val text: String,
    override val message: String,
) : TextualError

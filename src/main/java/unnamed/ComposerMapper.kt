/*
 * Turns a conversation, its draft and the user's lines into the composer's view state, and formats
 * attachment errors, attachment sizes and the time left before a closing time. The map-prefixed
 * methods forward unchanged to the six abstract ones, so an implementation supplies only those
 * six.
 */
package unnamed

import com.garrotia.design.compose.extended.template.TemplateResult
import com.garrotia.entity.AttachmentConfiguration
import com.garrotia.entity.Line
import com.garrotia.conversationdetail.ui.viewstate.ComposerLineViewState
import com.garrotia.entity.workspace.ComposedMessage
import com.garrotia.entity.workspace.LocalAttachment
import java.util.Date

/** Maps a conversation, its draft and its lines to what the composer shows. */
interface ComposerMapper {
    fun getAttachmentErrorMessage(error: Throwable, configuration: AttachmentConfiguration?): String

    /**
     * The last flag is filled from mapViewState's fetchSessionIfWhatsApp, which defaults to false.
     */
    suspend fun buildComposerState(
        conversation: Conversation,
        draft: ComposedMessage?,
        isAbleToSendWhatsApp: Boolean,
        lines: List<ComposerLineViewState>,
        isLoadingCustomerServiceWindow: Boolean,
    ): ComposerViewState

    fun toAttachments(attachments: List<LocalAttachment>?): List<AttachmentItem>

    /**
     * Builds a draft from a chosen template; this is the one mapping with no map-prefixed alias.
     */
    fun toComposedMessage(template: TemplateResult): ComposedMessage

    /**
     * The line is passed so the used size can be set against that line's attachment limit.
     */
    fun formatAttachmentsSize(attachments: List<LocalAttachment>?, line: Line): String?

    fun formatTimeUntil(closingTime: Date?): String?

    // The names the composer view model gives these mappings.
    suspend fun mapViewState(
        conversation: Conversation,
        draftMessage: ComposedMessage?,
        isAbleToSendWhatsApp: Boolean,
        lines: List<ComposerLineViewState>,
        fetchSessionIfWhatsApp: Boolean = false,
    ): ComposerViewState = buildComposerState(conversation, draftMessage, isAbleToSendWhatsApp, lines, fetchSessionIfWhatsApp)

    fun mapWarningMessage(exception: Throwable, configuration: AttachmentConfiguration?): String =
        getAttachmentErrorMessage(exception, configuration)

    fun mapAttachmentViewStates(attachments: List<LocalAttachment>?): List<AttachmentItem> = toAttachments(attachments)

    fun mapAttachmentInfo(attachments: List<LocalAttachment>?, line: Line): String? = formatAttachmentsSize(attachments, line)

    /**
     * A null closing time is passed through as is; the result is nullable, so callers must handle
     * no warning.
     */
    fun mapCustomerServiceWindowWarning(closingTime: Date?): String? = formatTimeUntil(closingTime)
}

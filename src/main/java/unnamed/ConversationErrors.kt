package unnamed

import android.content.Context
import java.io.IOException

/** The conversation detail's screen-level error when the user may not see the conversation. */
internal data class UnauthorizedConversationError(
    override val title: Int,
    override val illustration: Int,
    override val description: Int?,
) : IllustratedTitleModel(title, illustration, description)

/** The conversation detail's screen-level error when the conversation could not be loaded; a retry loads it again. */
internal data class ConversationLoadError(
    val conversationId: String,
    override val title: Int,
    override val illustration: Int,
    override val description: Int?,
) : IllustratedTitleModel(title, illustration, description), RetryableError {
    override val retryRequest: String
        get() = conversationId
}

/** A message shown after which the conversation detail leaves. */
data class ExitFeedback(override val message: String) : MessageProvider

/** A message shown when the conversation to open could not be found; the conversation detail then closes. */
data class ClosingFeedback(override val message: String) : MessageProvider

/**
 * The conversation detail's ErrorMapper over the app's string resources.
 */
internal class ConversationErrorMapper(private val context: Context) : ErrorMapper {

    override fun toErrorResult(errorTitleModel: Throwable?): MessageProvider =
        ClosingFeedback(
            context.getString(
                if (errorTitleModel is IOException) R.string.no_access_to_internet_error else R.string.conversation_detail_not_found_error,
            ),
        )

    override fun getState(): IllustratedTitleModel =
        UnauthorizedConversationError(
            title = R.string.conversation_detail_unauthorized_title,
            illustration = R.drawable.empty_section,
            description = R.string.conversation_detail_unauthorized_description,
        )

    override fun getConversation(conversationId: String): IllustratedTitleModel =
        ConversationLoadError(
            conversationId = conversationId,
            title = R.string.conversation_detail_error_title,
            illustration = R.drawable.empty_section,
            description = R.string.conversation_detail_error_description,
        )

    override fun getInbox(): MessageProvider =
        ExitFeedback(context.getString(R.string.conversation_detail_error_title))

    override fun getClosed(): MessageProvider =
        LoadMoreFailed(context.getString(R.string.conversation_detail_load_more_error))
}

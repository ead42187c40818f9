package unnamed

/**
 * A short text shown to the user in a feedback alert, either as an error or as information.
 */
sealed interface MessagingFeedback {
    val message: String

    data class Error(override val message: String) : MessagingFeedback

    data class Info(override val message: String) : MessagingFeedback
}

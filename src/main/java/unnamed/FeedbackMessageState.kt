package unnamed

/** Where a screen shows its feedback messages (the host puts them over its own view). */
interface FeedbackMessageState {
    fun showInfo(message: String)

    fun showError(message: String)

    fun showSuccess(message: String)
}

package unnamed

/**
 * What a contextual action (copy, share) shows: a message, or the system share sheet.
 */
interface IContextualActionPresenter {
    fun showMessage(message: String)

    fun shareText(text: String)
}

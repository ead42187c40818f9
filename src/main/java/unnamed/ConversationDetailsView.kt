/*
 * Declares display callbacks for a loader, text, tags, a tag suggestion and an error.
 */
package unnamed

interface ConversationDetailsView : BaseListener {
    fun showLoader()
    fun showText(text: String)
    fun showTags(tags: List<Candidate>)
    fun showTagSuggestion(tag: SelectedTagsViewState)
    fun showError()
}

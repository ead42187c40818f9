/*
 * Holds the selected tag candidates along with the input hint and prefix text.
 */
package unnamed

data class SelectedTagsViewState(
    val selectedTags: List<Candidate>,
    val inputHint: String,
    val prefix: String
)

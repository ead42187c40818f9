/*
 * Holds a title, a subtitle and a completion flag for one view state.
 */
package unnamed

data class VoicemailSubmittedViewState(
    val title: String,
    val subtitle: String,
    val isComplete: Boolean,
)

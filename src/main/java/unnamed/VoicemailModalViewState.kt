/*
 * Holds the voicemail modal's visibility and its dismiss and two action callbacks.
 */
package unnamed

data class VoicemailModalViewState(
    val isVisible: Boolean,
    val onDismiss: () -> Unit,
    val onFirstAction: () -> Unit,
    val onSecondAction: () -> Unit
) {
    /**
     * Lists every property, including the default string forms of the callbacks.
     */
    override fun toString(): String =
        "VoicemailModalViewState(isVisible=${this.isVisible}, onDismiss=${this.onDismiss}, " +
            "onFirstAction=${this.onFirstAction}, onSecondAction=${this.onSecondAction})"
}

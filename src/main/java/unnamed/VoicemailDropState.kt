/*
 * UI state listing voicemails, with a confirm flag and two flags defaulting to false.
 */
package unnamed

data class VoicemailDropState(
    val voicemails: List<VoicemailMessage>,
    val shouldConfirmDrop: Boolean,
    val isInProgress: Boolean = false,
    val isDropdownExpanded: Boolean = false,
)

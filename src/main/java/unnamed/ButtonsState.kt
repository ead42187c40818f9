package unnamed

/**
 * The people picker's two buttons: OK (call or add the chosen target) and back to the people list.
 */
data class ButtonsState(
    val isOkButtonActive: Boolean,
    val displayBackToPeopleButton: Boolean,
)

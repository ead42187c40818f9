package unnamed

/** The primary action of a sheet's header: a button with its label, or a save in progress. */
sealed class BottomSheetPrimaryAction {
    object Loading : BottomSheetPrimaryAction()

    data class Button(val text: String, val isEnabled: Boolean) : BottomSheetPrimaryAction()
}

package unnamed

import com.composables.core.ModalSheetProperties

/**
 * Whether a back press or a click outside the sheet dismisses it, and whether its sheets show the
 * drag handle.
 */
class ModalProperties(
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
    val isHandleVisible: Boolean = true,
) {
    fun toCoreProperties() = ModalSheetProperties(dismissOnBackPress, dismissOnClickOutside)
}

typealias SheetProperties = ModalProperties

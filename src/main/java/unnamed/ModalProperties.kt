package unnamed

import com.composables.core.ModalSheetProperties

/**
 * Whether a back press or a click outside the sheet dismisses it.
 */
class ModalProperties(
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
) {
    fun toCoreProperties() = ModalSheetProperties(dismissOnBackPress, dismissOnClickOutside)
}

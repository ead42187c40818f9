package unnamed

import com.composables.core.ModalBottomSheetScope

/**
 * Scope of a modal bottom sheet's content: the unstyled sheet's scope, which draws the scrim and
 * the sheet.
 */
class ModalSheetScope(val coreScope: ModalBottomSheetScope)

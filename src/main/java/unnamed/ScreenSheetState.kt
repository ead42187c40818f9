package unnamed

/** A simple sheet screen's state under the name these screens use. */
typealias ScreenSheetState = SwitchItem

package unnamed

/** What a bottom sheet hands back to the screen that opened it (the assign sheet: the new assignee, null when unassigned). */
data class SheetResult(val value: Any?)

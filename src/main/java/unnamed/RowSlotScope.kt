package unnamed

/** The scope of a list item's row slots. */
typealias RowSlotScope = androidx.compose.foundation.layout.RowScope

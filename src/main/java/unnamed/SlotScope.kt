package unnamed

/** The scope of a list item's column slots. */
typealias SlotScope = androidx.compose.foundation.layout.ColumnScope

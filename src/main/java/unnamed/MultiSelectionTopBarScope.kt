package unnamed

/** The scope of the action slots of top bars and list items: a row. */
typealias MultiSelectionTopBarScope = androidx.compose.foundation.layout.RowScope

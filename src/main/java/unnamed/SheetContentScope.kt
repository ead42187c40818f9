package unnamed

/** Compose's column scope under the name these screens use. */
typealias SheetContentScope = androidx.compose.foundation.layout.ColumnScope

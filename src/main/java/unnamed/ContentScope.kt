package unnamed

/** Compose's column scope under the name these screens use. */
typealias ContentScope = androidx.compose.foundation.layout.ColumnScope

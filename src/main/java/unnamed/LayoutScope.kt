package unnamed

/** Compose's column scope under the name these screens use. */
typealias LayoutScope = androidx.compose.foundation.layout.ColumnScope

package unnamed

/** Compose's column scope (weight, align) under the name these screens use. */
typealias ColumnLayoutScope = androidx.compose.foundation.layout.ColumnScope

package unnamed

/** The scope of an alert's action slot: the box at the end of the feedback layout. */
typealias AlertActionScope = androidx.compose.foundation.layout.BoxScope

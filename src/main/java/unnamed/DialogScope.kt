package unnamed

/** The receiver of a dialog's title, description, action and content slots: the dialog's column. */
typealias DialogScope = androidx.compose.foundation.layout.ColumnScope

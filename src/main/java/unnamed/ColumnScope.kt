package unnamed

/** The scope of a dialog's action slots: the slot content is laid out in the dialog's column. */
interface ColumnScope

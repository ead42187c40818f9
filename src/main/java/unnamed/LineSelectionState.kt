package unnamed

/**
 * The line the user calls and texts from: its number and whether it is the user's default line.
 */
data class LineSelectionState(
    val lineNumber: String,
    val isDefaultLine: Boolean,
)

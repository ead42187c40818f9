package unnamed

/**
 * The line the user calls and texts from: its number and whether it is the user's default line,
 * and what the current-line row shows of it (name, country, the channels it can send on, and
 * whether tapping it opens the line selection).
 */
data class LineSelectionState(
    val lineNumber: String,
    val isDefaultLine: Boolean,
    val name: String = "",
    val countryCode: String = "",
    val isClickable: Boolean = false,
    val supportsWhatsApp: Boolean = false,
    val supportsSms: Boolean = false,
    val supportsMms: Boolean = false,
) {
    /** The number the current-line row shows. */
    val number: String get() = lineNumber
}

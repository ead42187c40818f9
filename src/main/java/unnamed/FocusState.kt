/*
 * Exposes two read-only focus flags, hasFocus and isFocused, for implementers to report.
 */
package unnamed

interface FocusState {

    val hasFocus: Boolean

    val isFocused: Boolean
}

/*
 * Holds the warning's active and opened flags, plus contact details that may be absent.
 */
package unnamed

data class ExistingNumberWarningViewState(
    val isActive: Boolean,
    val isOpened: Boolean,
    val contactInfo: ExistingContactViewState?
)

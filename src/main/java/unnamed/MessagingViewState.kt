/*
 * Holds two flags as an immutable value, both false by default.
 */
package unnamed

data class MessagingViewState(
    val isVisible: Boolean = false,
    val isActive: Boolean = false,
)

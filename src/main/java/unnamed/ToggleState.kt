package unnamed

/**
 * State of a toggle: whether it is on and whether it is enabled.
 */
interface ToggleState {
    /**
     * Whether the toggle is on.
     */
    val isOn: Boolean

    /**
     * Whether the toggle is enabled.
     */
    val isEnabled: Boolean
}

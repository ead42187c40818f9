package unnamed

/**
 * A pair of consecutive states: the previous one, if any, and the current one.
 */
class StateTransition2(
    val previous: DeviceSnapshot?,
    val current: DeviceSnapshot,
) {
    /**
     * Both fields must match, and a null previous equals only a null previous.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateTransition2) return false
        if (previous != other.previous) return false
        if (current != other.current) return false
        return true
    }

    /**
     * A null previous hashes as 0, consistent with equals.
     */
    override fun hashCode(): Int = (previous?.hashCode() ?: 0) * 31 + current.hashCode()

    override fun toString(): String = "State(previous=$previous, current=$current)"
}

package unnamed

/**
 * A policy whose [equivalent] function always returns `false`.
 */
object NeverEqualPolicy : SnapshotPolicy<Any?> {
    /**
     * Any assignment counts as a change, even of an equal value.
     */
    override fun equivalent(a: Any?, b: Any?) = false

    override fun toString() = "NeverEqualPolicy"
}

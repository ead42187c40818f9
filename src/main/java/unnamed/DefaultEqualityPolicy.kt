package unnamed

/**
 * Snapshot policy counting two values as equivalent whenever equals says so.
 */
object DefaultEqualityPolicy : SnapshotPolicy<Any?> {
	override fun equivalent(a: Any?, b: Any?): Boolean = a == b
	override fun toString(): String = "StructuralEqualityPolicy"
}

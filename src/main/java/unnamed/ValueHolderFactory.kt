/*
 * Creates a SnapshotStateHolder from an initial value and a policy, and returns it as a
 * StateFlowHolder.
 */
package unnamed

object ValueHolderFactory {

    fun <T> create(value: T, policy: SnapshotPolicy<T>): StateFlowHolder<T> {
        return SnapshotStateHolder(value, policy)
    }
}

/*
 * Adds a read-only stateFlow of type SnapshotPolicy<T> to MutableBooleanState<T>.
 */
package unnamed

interface StateFlowHolder<T> : MutableBooleanState<T> {
    val stateFlow: SnapshotPolicy<T>
}

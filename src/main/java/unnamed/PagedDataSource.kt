/*
 * A flow that also exposes a snapshot policy and a current snapshot.
 */
package unnamed

internal interface PagedDataSource<T> : Flow<T> {

    val flow: SnapshotPolicy<T>
    val snapshot: Snapshot<T>

    interface Snapshot<T> {
        val value: T
        val flow: DependencyMap<MapMarker>
    }
}

package unnamed

import androidx.compose.runtime.snapshots.Snapshot

/**
 * Every callback has a default body, so implementers override only what they need.
 */
interface SnapshotListener {
   fun onSnapshotChanged(snapshot: Snapshot, changed: Set<out Any?>) {
      // No-op by default
   }

   /**
    * Null means no observers, since onNestedSnapshotCreated takes a non-null StateObserver.
    */
   fun createNestedObservers(parent: Snapshot, readonly: Boolean): StateObserver? {
      // Returns null (i.e., nullable StateObserver) by default
      return null
   }

   fun onNestedSnapshotCreated(snapshot: Snapshot, parent: Snapshot, observers: StateObserver) {
      // No-op by default
   }

   fun onSnapshotDisposed(snapshot: Snapshot) {
      // No-op by default
   }
}

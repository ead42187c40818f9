/*
 * Fans snapshot events out to a process-wide listener list in globalObservers, which is null until
 * something sets it. When a snapshot is taken, takeSnapshotObservers asks each listener for nested
 * read and write observers, merges them with the caller's and keeps them in a per-listener map.
 * applyObservers later hands each listener its own entry from that map together with the new
 * snapshot. notifyApplied and notifyDisposed report apply and dispose to the listeners, indexing
 * by size rather than iterating.
 */
@file:JvmName("SnapshotObserverUtils")

package unnamed

import androidx.collection.ScatterSet
import androidx.compose.runtime.snapshots.Snapshot

import kotlin.Pair

/**
 * Observers notified when snapshots are applied or disposed; `null` when none are registered.
 */
@JvmField
var globalObservers: ObserverList<out SnapshotListener>? = null

fun getGlobalObservers(): ObserverList<out SnapshotListener>? = globalObservers

fun ObserverList<out SnapshotListener>.applyObservers(
    parent: Snapshot,
    result: Snapshot,
    observerMap: Map<SnapshotListener, StateObserver>?,
) {
    val size = this.size
    for (i in 0 until size) {
        val observer = this[i]
        val nestedObservers = observerMap?.get(observer)
        observer.onNestedSnapshotCreated(
            snapshot = result,
            parent = parent,
            observers = nestedObservers,
        )
    }
}

fun notifyApplied(
    snapshot: Snapshot,
    changes: ScatterSet<ObservedState>?,
) {
    // The global is read once into a local, so the null check and the loop use the same list even
    // if the global is reassigned.
    val observers = globalObservers
    if (observers != null && !observers.isEmpty()) {
        // Create a set once to share it for all observers.
        val changesSet = changes?.asSetView() ?: emptySet()
        val size = observers.size
        for (i in 0 until size) {
            observers[i].onSnapshotChanged(snapshot, changesSet)
        }
    }
}

fun notifyDisposed(snapshot: Snapshot) {
    val observers = globalObservers
    if (observers != null) {
        val size = observers.size
        for (i in 0 until size) {
            observers[i].onSnapshotDisposed(snapshot)
        }
    }
}

fun ObserverList<out SnapshotListener>.takeSnapshotObservers(
    parent: Snapshot,
    readonly: Boolean,
    readObserver: ((Any) -> Unit)?,
    writeObserver: ((Any) -> Unit)?,
): Pair<StateObserver, Map<SnapshotListener, StateObserver>?> {
    var finalReadObserver: ((Any) -> Unit)? = readObserver
    var finalWriteObserver: ((Any) -> Unit)? = writeObserver
    // The map is created only when some listener returns observers; otherwise it stays null, and
    // applyObservers then passes null to each listener.
    var nestedObservers: MutableMap<SnapshotListener, StateObserver>? = null
    val size = this.size
    for (i in 0 until size) {
        val observer = this[i]
        val createdObserver = observer.createNestedObservers(parent, readonly)
        if (createdObserver != null) {
            // The new observer goes first. With listeners A and B and the caller's C, reads run in
            // the order B, A, C, so the caller's observer always runs last.
            finalReadObserver = mergeObservers(createdObserver.readObserver, finalReadObserver)
            finalWriteObserver = mergeObservers(createdObserver.writeObserver, finalWriteObserver)

            if (nestedObservers == null) {
                nestedObservers = mutableMapOf()
            }
            nestedObservers[observer] = createdObserver
        }
    }

    return StateObserver(finalReadObserver, finalWriteObserver) to nestedObservers
}

fun mergeObservers(
    wo1: ((Any) -> Unit)?,
    wo2: ((Any) -> Unit)?,
): ((Any) -> Unit)? =
    when {
        // Both present gives a lambda that calls wo1 then wo2. With one present that one is
        // returned unchanged, and with both null the result is null.
        wo1 != null && wo2 != null -> { state -> wo1(state); wo2(state) }
        wo1 != null -> wo1
        else -> wo2
    }

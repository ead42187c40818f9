/*
 * Declares the operations a session exposes beyond SessionBase: recording reads and writes,
 * tracking invalidations and pending changes, installing composable content, running blocks in
 * groups or snapshots, and preparing, flushing and applying changes.
 */
package unnamed

interface SnapshotSession : SessionBase {
    fun recordRead(value: Any)
    fun <R> runInGroup(to: SnapshotSession, groupIndex: Int, block: ValueProvider2<out R>): R
    fun dispose2()
    fun applyReferences(references : List<Pair<ContentRecord, ContentRecord>>)
    fun registerState(state : MovableState)
    fun invalidateAll()
    fun hasInvalidations() : Boolean
    fun setContent2(content: Function2<Composer, Int, Unit>)
    fun pauseIfNeeded(shouldPause: Availability4): Availability4
    fun containsAny(values: Set<Any?>): Boolean
    fun invalidateValues(values: Set<Any?>)
    fun prepare()
    fun hasPendingChanges(): Boolean
    fun notifyWrite(value: Any)
    fun withSnapshot(block: ValueProvider2<Unit>)
    fun flush()
    fun applyChanges()
}

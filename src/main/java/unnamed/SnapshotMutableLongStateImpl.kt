/*
 * A Long state held as a linked chain of LongStateStateRecord entries starting at head. Reads pass
 * head to helpers on i. A write happens only when the value differs: under a lock on the object
 * i.O() returns, it gets a writable record and sets the value, then calls i.X outside the lock.
 * Conflicting records merge only when both hold the same value.
 */
package unnamed

import androidx.compose.runtime.snapshots.a
import androidx.compose.runtime.snapshots.g
import androidx.compose.runtime.snapshots.i

internal open class SnapshotMutableLongStateImpl(value: Long) : SnapshotStateObject(), LongProperty, StateFlowHolder<Long> {

    /**
     * The first record takes its id from the object returned by i.M(); when that object is not an
     * a, a second record with id SnapshotIds.fromInt(1) and the same value is chained as next.
     */
    var head: LongStateStateRecord = i.M().let { snapshot ->
        LongStateStateRecord(snapshot.i(), value).also {
            if (snapshot !is a) {
                it.next = LongStateStateRecord(SnapshotIds.fromInt(1), value)
            }
        }
    }

    override fun prependRecord(value: SnapshotStateRecord) {
        // Replaces the chain head; any record that is not a LongStateStateRecord throws
        // ClassCastException.
        this.head = value as LongStateStateRecord
    }

    override fun firstRecord(): SnapshotStateRecord = head

    override fun mergeRecords(
        previous: SnapshotStateRecord,
        current: SnapshotStateRecord,
        applied: SnapshotStateRecord
    ): SnapshotStateRecord? {
        // Equal values make the merge trivial, so current is kept; differing values return null,
        // which reports that the records cannot be merged.
        return if ((current as LongStateStateRecord).value == (applied as LongStateStateRecord).value)
            current
        else null
    }

    @Suppress("DEPRECATION")
    override val longValue: Long get() {
        return i.e0(head, this).value
    }

    override val stateFlow: SnapshotPolicy<Long> get() = SnapshotStateFactory.defaultPolicy()

    override fun storeLong(value: Long) {
        val current = i.K(head)
        // Writing the value already held does nothing, so no lock is taken and i.X is not called.
        if (current.value != value) {
            val snapshot: g
            synchronized(i.O()) {
                snapshot = g.e.c()
                i.Z(head, this, snapshot, current).value = value
            }
            i.X(snapshot, this)
        }
    }

    override fun toString(): String = "MutableLongState(value=${
        i.K(head).value
    })@${hashCode()}"

    class LongStateStateRecord(snapshotId: Long, var value: Long) : SnapshotStateRecord(snapshotId) {
        /**
         * Copies only the Long value from the other record; the snapshot id is left unchanged.
         */
        override fun assign(value: SnapshotStateRecord) {
            this.value = (value as LongStateStateRecord).value
        }

        /**
         * The no-argument form takes its id from i.M().i(); both forms copy the current value.
         */
        override fun create(): SnapshotStateRecord = create(i.M().i())
        override fun create(snapshotId: Long): SnapshotStateRecord = LongStateStateRecord(snapshotId, value)
    }


}

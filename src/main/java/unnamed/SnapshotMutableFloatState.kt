/*
 * Holds a float as a snapshot state object: the value lives in a chain of FloatStateRecord
 * entries, each tagged with a snapshot id and headed by firstRecord. Reads and writes go through
 * snapshot helpers that pick a record from that chain. Writes skip all work when the value is
 * unchanged, and conflicting writes merge only when both sides hold the same value.
 */
package unnamed

open class SnapshotMutableFloatState(value: Float) :
    StateObject(), MutableFloatProperty, StateFlowHolder<Float> {

    /**
     * A record of [SnapshotMutableFloatState] element that stores an float value.
     */
    class FloatStateRecord(snapshotId: Long, value: Float) : StateRecord(snapshotId) {
        var value: Float = value

        override fun assign(value: StateRecord) {
            // The cast means a record may only be assigned from another FloatStateRecord.
            this.value = (value as FloatStateRecord).value
        }

        override fun create(): StateRecord = create(androidx.compose.runtime.snapshots.i.M().i())

        /**
         * A new record copies this record's current value under the given snapshot id.
         */
        override fun create(snapshotId: Long): StateRecord = FloatStateRecord(snapshotId, value)
    }

    private var firstRecord: FloatStateRecord

    init {
        val snapshot = androidx.compose.runtime.snapshots.i.M()

        // The head record takes the current snapshot's id; unless the snapshot has the checked
        // type, a second record with the id from SnapshotIds.toSnapshotId(1) and the same value is
        // chained after it.
        firstRecord = FloatStateRecord(snapshot.i(), value).also {
            if (snapshot !is androidx.compose.runtime.snapshots.a) {
                it.next = FloatStateRecord(SnapshotIds.toSnapshotId(1), value)
            }
        }
    }

    override var firstStateRecord: StateRecord
        get() = firstRecord
        set(value) {
            // The cast means only a FloatStateRecord may become the head.
            firstRecord = value as FloatStateRecord
        }

    override fun mergeRecords(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord,
    ): StateRecord? {
        // For example, current 1f and applied 1f keep current, while 1f against 2f returns null,
        // so there is no merged record.
        return if ((current as FloatStateRecord).value == (applied as FloatStateRecord).value) {
            current
        } else null

    }

    override val floatValue: Float
        get() = androidx.compose.runtime.snapshots.i.e0(firstRecord, this).value

    override val stateFlow: SnapshotStateFlow<Float>
        get() = SnapshotStateFactory.newStateFlow()

    override fun applyFloatValue(value: Float) {
        val snapshot = androidx.compose.runtime.snapshots.i.K(firstRecord)
        // Setting 3f over a stored 3f returns here, before any locked write.
        if (snapshot.value == value) return
        val record = firstRecord
        // The writable record is fetched and updated while the lock is held, and the snapshot read
        // inside is then passed on once the lock is released.
        val currentSnapshot = synchronized(androidx.compose.runtime.snapshots.i.O()) {
            val current = androidx.compose.runtime.snapshots.g.e.c()
            val writableRecord = androidx.compose.runtime.snapshots.i.Z(record, this, current, snapshot)
            writableRecord.value = value
            current
        }
        androidx.compose.runtime.snapshots.i.X(currentSnapshot, this)
    }

    override fun toString(): String =
        "MutableFloatState(value=${androidx.compose.runtime.snapshots.i.K(firstRecord).value})" +
                "@${hashCode()}"
}

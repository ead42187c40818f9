/*
 * Holds one value as a chain of StateRecord entries starting at head, with the policy deciding
 * when two values are equivalent and how three conflicting ones merge. A write that the policy
 * deems equivalent to the current value does nothing. Otherwise the record is written under a
 * lock, and a further call follows with the snapshot captured there. mergeRecords keeps current
 * when it matches applied, and otherwise builds a merged record or returns null.
 */
package unnamed

open class SnapshotMutableStateImpl<T>(
    value: T,
    policy: SnapshotPolicy<T>,
) : SnapshotStateObject(), StateFlowHolder<T> {
    private val policy: SnapshotPolicy<T> = policy
    private var head: StateRecord<T> = androidx.compose.runtime.snapshots.i.M().let { snapshot ->
        StateRecord(snapshot.i(), value).also { current ->
            // Outside the global snapshot, chain a second record created for snapshot id 1
            if (snapshot !is androidx.compose.runtime.snapshots.a) {
                current.next = StateRecord(SnapshotIds.toSnapshotId(1), value)
            }
        }
    }

    override val stateFlowHolder: SnapshotPolicy<T>
        get() = policy

    override var value: T
        get() = androidx.compose.runtime.snapshots.i.e0(head, this).value
        set(value) {
            val current = androidx.compose.runtime.snapshots.i.K(head)
            if (!stateFlowHolder.equivalent(current.value, value)) {
                // The local copy shadows the property, so the locked call gets head as read here
                // even if prependStateRecord swaps it meanwhile.
                val head = this.head
                val snapshot: androidx.compose.runtime.snapshots.g
                synchronized(androidx.compose.runtime.snapshots.i.O()) {
                    snapshot = androidx.compose.runtime.snapshots.g.e.c()
                    androidx.compose.runtime.snapshots.i.Z(head, this, snapshot, current).value = value
                }
                androidx.compose.runtime.snapshots.i.X(snapshot, this)
            }
        }

    override fun firstStateRecord(): SnapshotStateRecord = head

    override fun mergeRecords(
        previous: SnapshotStateRecord,
        current: SnapshotStateRecord,
        applied: SnapshotStateRecord,
    ): SnapshotStateRecord? {
        previous as StateRecord<T>
        current as StateRecord<T>
        applied as StateRecord<T>
        // If the policy cannot merge, merge's null makes the whole call return null.
        return if (stateFlowHolder.equivalent(current.value, applied.value)) {
            current
        } else {
            stateFlowHolder.merge(
                previous.value,
                current.value,
                applied.value,
            )?.let { newValue ->
                (applied.create(applied.snapshotId)).apply {
                    value = newValue
                }
            }
        }
    }

    override fun prependStateRecord(value: SnapshotStateRecord) {
        this.head = value as StateRecord<T>
    }

    override fun toString(): String =
        "MutableState(value=${androidx.compose.runtime.snapshots.i.K(head).value})@${hashCode()}"

    class StateRecord<T>(
        snapshotId: Long,
        value: T,
    ) : SnapshotStateRecord(snapshotId) {
        var value: T = value

        /**
         * Copies only the value, and the cast throws for records of another type.
         */
        override fun assign(value: SnapshotStateRecord) {
            this.value = (value as StateRecord<T>).value
        }

        override fun create(): StateRecord<T> =
            StateRecord(androidx.compose.runtime.snapshots.i.M().i(), value)

        override fun create(snapshotId: Long): StateRecord<T> =
            StateRecord(snapshotId, value)
    }
}

/*
 * Adapts an EditableStore to PersistedValueStore by forwarding every member: timestamp reads and
 * writes lastSyncTime, clear calls the store's reset, and reset calls its commit.
 */
package unnamed

class DataSourceDelegate(private val dataSource: EditableStore) : PersistedValueStore {

    override var token: String
        get() = dataSource.token
        set(newValue) {
            dataSource.token = newValue
        }

    override var timestamp: Long
        get() = dataSource.lastSyncTime
        set(newValue) {
            dataSource.lastSyncTime = newValue
        }

    override fun clear() {
        dataSource.reset()
    }

    override fun reset() {
        dataSource.commit()
    }
}

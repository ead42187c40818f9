package unnamed

/**
 * Adapts EditableStore to PersistedValueStore. The timestamp is stored as lastSyncTime, and
 * clear() and reset() call reset() and commit().
 */
class DataSourceDelegate(private val dataSource: EditableStore) : PersistedValueStore {

    override fun getToken(): String? {
        return dataSource.getToken()
    }

    override fun setToken(newValue: String) {
        dataSource.setToken(newValue)
    }

    override fun getTimestamp(): Long {
        return dataSource.lastSyncTime
    }

    override fun setTimestamp(newValue: Long) {
        dataSource.setLastSyncTime(newValue)
    }

    override fun clear() {
        dataSource.reset()
    }

    override fun reset() {
        dataSource.commit()
    }
}

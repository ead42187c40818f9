package unnamed

interface EditableStore : Store {
    /**
     * Nullable, so callers must handle a missing token, while setToken only accepts non-null
     * values.
     */
    fun getToken(): String?

    fun setToken(newValue: String)

    fun reset()

    fun commit()

    fun getLastSyncTime(): Long

    fun setLastSyncTime(newValue: Long)
}

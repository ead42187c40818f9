/*
 * Interface for a read-write token and timestamp, with reset and clear operations.
 */
package unnamed

interface PersistedValueStore {
    var token: String
    var timestamp: Long
    fun reset()
    fun clear()
}

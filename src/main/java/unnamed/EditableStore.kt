/*
 * A Store whose token and last sync time can be written, with reset and commit operations.
 */
package unnamed

interface EditableStore : Store {
    var token: String

    fun reset()

    fun commit()

    var lastSyncTime: Long
}

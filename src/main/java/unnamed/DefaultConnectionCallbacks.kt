/*
 * Implements ConnectionCallbacks by delegating both callbacks to the interface's own default
 * implementations.
 */
package unnamed

class DefaultConnectionCallbacks : ConnectionCallbacks {
    override fun onConnected(connection: SQLiteConnection) {
        super<ConnectionCallbacks>.onConnected(connection)
    }

    override fun onDatabase(database: SqliteDatabase) {
        super<ConnectionCallbacks>.onDatabase(database)
    }
}

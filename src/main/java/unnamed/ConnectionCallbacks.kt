/*
 * The default onConnected hands a SupportSQLiteConnection's database to onDatabase, which does
 * nothing unless overridden.
 */
package unnamed

interface ConnectionCallbacks {
    fun onConnected(connection: SQLiteConnection) {
        if (connection is SupportSQLiteConnection) {
            onDatabase(connection.db)
        }
    }

    fun onDatabase(db: SupportSQLiteDatabase) {
    }
}

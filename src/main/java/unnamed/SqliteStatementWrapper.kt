/*
 * Adapts an Android SQLiteStatement to the SqliteStatement interface. The three execute calls
 * delegate directly, and other members are inherited from SqliteProgramWrapper over the same
 * delegate.
 */
package unnamed

import android.database.sqlite.SQLiteStatement

internal class SqliteStatementWrapper(
    delegate: SQLiteStatement
) : SqliteProgramWrapper(delegate), SqliteStatement {
    private val statement = delegate

    override fun executeInsert(): Long {
        return statement.executeInsert()
    }

    override fun executeUpdateDelete(): Int {
        return statement.executeUpdateDelete()
    }

    override fun execute() {
        statement.execute()
    }
}

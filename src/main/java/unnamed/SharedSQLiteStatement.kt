/*
 * Shares one compiled statement per query. acquire gives the cached statement to whichever caller
 * first claims the in-use flag and compiles a fresh one for everyone else. release clears the flag
 * only when handed the cached statement.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.atomic.AtomicBoolean

abstract class SharedSQLiteStatement(private val database: RoomDatabase) {
    private val inUse = AtomicBoolean(false)
    /**
     * Compiled on first use of the cached path, or on the first release, since release compares
     * against it.
     */
    private val sharedStatement = lazy { createNewStatement() }

    open fun assertNotMainThread() {
        database.j()
    }

    open fun acquire(): SupportSQLiteStatement {
        assertNotMainThread()
        // When the flag is already set, a new statement is compiled instead of waiting for the
        // shared one.
        return getStatement(inUse.compareAndSet(false, true))
    }

    open fun release(statement: SupportSQLiteStatement) {
        if (statement === getCachedStatement()) {
            inUse.set(false)
        }
    }

    fun createNewStatement() = database.compileStatement(createQuery())

    fun getCachedStatement() = sharedStatement.value

    abstract fun createQuery(): String

    fun getStatement(canUseCached: Boolean) =
        if (canUseCached) {
            getCachedStatement()
        } else {
            createNewStatement()
        }
}

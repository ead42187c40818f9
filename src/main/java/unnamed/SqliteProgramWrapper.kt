/*
 * Forwards every StatementBinder call directly to the wrapped SQLiteProgram. Binding and closing
 * therefore behave exactly as on that program, including its 1-based parameter indexes. The class
 * is open, so subclasses can add behavior around these calls.
 */
package unnamed

import android.database.sqlite.SQLiteProgram

open class SqliteProgramWrapper(private val delegate: SQLiteProgram) : StatementBinder {
    override fun bindString(index: Int, value: String) = delegate.bindString(index, value)
    override fun close()  = delegate.close()
    override fun bindDouble(index: Int, value: Double) = delegate.bindDouble(index, value)
    override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)
    override fun bindBlob(index: Int, value: ByteArray) = delegate.bindBlob(index, value)
    override fun bindNull(index: Int) = delegate.bindNull(index)
}

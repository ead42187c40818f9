/*
 * Closeable contract for binding string, double, long, blob or null values to indexed statement
 * parameters.
 */
package unnamed

import java.io.Closeable

interface StatementBinder : Closeable {
    fun bindString(index: Int, value: String)
    fun bindDouble(index: Int, value: Double)
    fun bindLong(index: Int, value: Long)
    fun bindBlob(index: Int, value: ByteArray)
    fun bindNull(index: Int)
}

package unnamed

import androidx.datastore.core.CorruptionException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * readFrom reports unreadable data with CorruptionException instead of returning a partial value.
 * defaultValue is used on first load and after corruption handling.
 */
interface DataSerializer<T> {
    /**
     * Reads [T] from [input] and returns the result, or throws [CorruptionException].
     */
    @Throws(CorruptionException::class)
    suspend fun readFrom(input: InputStream): T

    /**
     * Writes [t] to [output].
     */
    @Throws(IOException::class)
    suspend fun writeTo(t: T, output: OutputStream)

    /**
     * [T] to read on first load of data or if data is corrupted and [CorruptionHandler] has been
     * invoked with this data. Can throw [CorruptionException] if [CorruptionHandler] is performing
     * computation to generate a new instance and doesn't have the capacity to do so.
     */
    val defaultValue: T
}

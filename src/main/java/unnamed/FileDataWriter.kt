/*
 * Single-method writer of typed data to a file, with an append flag.
 */
package unnamed

import java.io.File

public fun interface FileDataWriter<T> {

    public abstract fun write(
        file: File,
        data: T,
        append: Boolean,
    ): Boolean
}

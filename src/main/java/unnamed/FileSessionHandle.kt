package unnamed

/**
 * A handle that has to be closed with [close] once it is no longer needed.
 */
interface FileSessionHandle : AutoCloseable {
    val handle: Base
    val cursorStore: CursorStore
    val databaseFiles: DatabaseFiles
    val fileSystem: StorageFileSystem

    /**
     * `Base` is an empty abstract class, so `handle` always holds some subclass instance.
     */
    abstract class Base
}

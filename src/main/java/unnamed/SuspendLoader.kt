/*
 * Declares suspending load, sync and reset operations for an implementer.
 */
package unnamed

public interface SuspendLoader {
    public suspend fun load()
    public suspend fun sync()
    public suspend fun reset()
}

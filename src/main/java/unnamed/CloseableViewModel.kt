/*
 * Keeps closeable resources in a registry, some under string keys for later lookup with getTag.
 * clear() empties the registry first and then runs the onCleared hook that subclasses override.
 */
package unnamed

import java.io.Closeable

abstract class CloseableViewModel {
    
    private val closeables: CloseableRegistry? = CloseableRegistry()

    @ObsoleteApi
    open fun addCloseable(closeable: Closeable) {
        if (closeables != null) {
            closeables.add(closeable)
        }
    }

    fun setTag(key: String, closeable: AutoCloseable) {
        if (closeables != null) {
            closeables.put(key, closeable)
        }
    }

    /**
     * onCleared runs only after the registry's clear call has returned.
     */
    fun clear() {
        if (closeables != null) {
            closeables.clear()
        }
        onCleared()
    }

    fun <T : AutoCloseable> getTag(key: String): T? {
        this.closeables?.let { return it.get(key) }
        return null
    }

    open fun onCleared() {}
}

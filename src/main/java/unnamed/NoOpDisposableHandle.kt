/*
 * Handle whose dispose does nothing, has no parent and returns false from childCancelled, for
 * places that need a handle but have nothing to release.
 */
package unnamed

import kotlinx.coroutines.Job

/**
 * No-Op implementation of [DisposeHandle].
 */
internal object NoOpDisposableHandle : DisposeHandle, ChildHandle {
    override fun dispose() {}
    override val parent: Job? get() = null
    override fun childCancelled(cause: Throwable): Boolean = false

    override fun toString(): String = "NonDisposableHandle"
}

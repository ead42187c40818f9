/*
 * Base ScopedResource with no-op instance and clear hooks; close uses the inherited default.
 */
package unnamed

abstract class ClosableResource<T> : ScopedResource<T> {
    override fun onInstance(instance: T) {}

    override fun onCleared() {}

    override fun close() = super.close()
}

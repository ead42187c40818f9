/*
 * Wraps a WorkManager2 so every call to the delegate runs under one private lock, letting only one
 * thread use the delegate through this wrapper at a time. Calls made on the delegate directly are
 * not guarded.
 */
package unnamed

internal class SynchronizedWorkSpecDao(private val delegate: WorkManager2) :
    WorkManager2 {
    private val lock = Any()
    override fun getWorkInfoById(id: WorkId): IdWrapper {
        synchronized(lock) { return delegate.getWorkInfoById(id) }
    }

    override fun hasWork(id: WorkId): Boolean {
        synchronized(lock) { return delegate.hasWork(id) }
    }

    override fun getWorkInfoByTag(id: WorkId): IdWrapper {
        synchronized(lock) { return delegate.getWorkInfoByTag(id) }
    }

    override fun remove(workSpecId: String): List<IdWrapper> {
        synchronized(lock) { return delegate.remove(workSpecId) }
    }
}

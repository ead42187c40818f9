/*
 * Stores work entries in memory in an insertion-ordered map keyed by WorkId.
 */
package unnamed

class InMemoryWorkStore : WorkManager2 {
    private val works = LinkedHashMap<WorkId, IdWrapper>()

    override fun getWorkInfoById(id: WorkId): IdWrapper? = works[id]

    override fun hasWork(id: WorkId): Boolean {
        return works.containsKey(id)
    }

    /**
     * Creates and stores a new IdWrapper on first lookup, so later hasWork calls for that id
     * return true.
     */
    override fun getWorkInfoByTag(id: WorkId): IdWrapper = works.getOrPut(id) { IdWrapper(id) }

    override fun remove(workSpecId: String): List<IdWrapper> {
        // Snapshots all matching entries first, then removes them; returns them in insertion
        // order, or an empty list if none match.
        val collection = works.filterKeys { it.workSpecId == workSpecId }
        collection.keys.forEach {
            works.remove(it)
        }
        return collection.values.toList()
    }
}

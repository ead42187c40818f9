/*
 * Data access for SystemIdInfo rows keyed by work spec id and generation; the GenerationalWorkId
 * overloads split the id and delegate to those keyed methods.
 */
package unnamed

interface SystemIdInfoDao {
    fun removeSystemIdInfo(id: GenerationalWorkId) {
        deleteSystemIdInfo(id.workSpecId, id.generation)
    }

    fun getSystemIdInfo(id: GenerationalWorkId): SystemIdInfo? =
        findSystemIdInfo(id.workSpecId, id.generation)

    fun getWorkSpecIds(): List<String>

    fun findSystemIdInfo(workSpecId: String, generation: Int): SystemIdInfo?

    fun insertSystemIdInfo(systemIdInfo: SystemIdInfo)

    fun deleteSystemIdInfo(workSpecId: String, generation: Int)

    fun deleteWorkSpec(workSpecId: String)
}

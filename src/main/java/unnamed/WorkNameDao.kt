/*
 * Stores work names and looks up the names recorded for a work spec id.
 */
package unnamed

interface WorkNameDao {
    fun insertName(workName: WorkName)

    fun getNames(workSpecId: String): List<String>
}

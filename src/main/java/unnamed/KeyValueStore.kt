/*
 * Suspending lookups of int and string values by id, plus all strings.
 */
package unnamed

interface KeyValueStore {

    suspend fun getInt(id: String): Int
    suspend fun getString(id: String): String
    suspend fun getAllStrings(): Map<String, String>
}

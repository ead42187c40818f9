/*
 * Suspending clear, lookup by string id, and a count that may be null.
 */
package unnamed

interface TeammateDetailsUseCase {
    suspend fun clearAll()
    suspend fun getById(id: String): Teammate?
    suspend fun count(): Int?
}

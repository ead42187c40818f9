/*
 * A suspending lookup of a Contact by ID; the result may be null.
 */
package unnamed

interface Finder {
    suspend fun findById(id: String): Contact?
}

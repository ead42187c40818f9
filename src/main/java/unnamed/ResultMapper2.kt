/*
 * Maps an UpdateResult to a nullable NameError; a fun interface, so a lambda can implement it.
 */
package unnamed

fun interface ResultMapper2 {
    fun map(result: UpdateResult): NameError?
}

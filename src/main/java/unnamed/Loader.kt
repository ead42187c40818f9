/*
 * A single suspending load action with no input or result.
 */
package unnamed

interface Loader {
    suspend fun load()
}

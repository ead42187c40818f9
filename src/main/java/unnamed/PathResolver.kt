/*
 * Suspending check on a named path with an optional default flag, returning a Boolean.
 */
package unnamed

interface PathResolver {
    suspend fun resolvePath(
        name: String,
        isDefault: Boolean?,
        path: String,
    ): Boolean
}

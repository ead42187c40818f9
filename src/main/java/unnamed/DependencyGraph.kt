/*
 * Contract for querying and recording dependencies between items identified by string ids.
 */
package unnamed

internal interface DependencyGraph {
    fun getDependencies(id: String): List<String>
    fun isAvailable(id: String): Boolean
    fun addDependency(dependency: WorkDependency)
    fun isInstalled(id: String): Boolean
}

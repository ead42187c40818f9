/*
 * Holds a workSpecId together with a prerequisiteId, both taken straight from the constructor.
 */
package unnamed

class WorkDependency(
    workSpecId: String,
    prerequisiteId: String
) {
    val workSpecId: String = workSpecId
    val prerequisiteId: String = prerequisiteId
}

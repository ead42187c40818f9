/*
 * Declares checks of a WorkSpec against constraints and a flow that observes a Constraints2 value.
 */
package unnamed

internal interface ConstraintMonitor {

    fun observeConstraints(constraints: Constraints2): Flow2<androidx.work.impl.constraints.a>

    fun isConstrained(workSpec: WorkSpec): Boolean

    fun isEligible(workSpec: WorkSpec) : Boolean
}

/*
 * Holds an optional assignee, printed by toString as Assign(assignee=...).
 */
package unnamed

public data class AssignmentData(
    public val assignee: String?
) {
    override fun toString(): String = "Assign(assignee=$assignee)"
}

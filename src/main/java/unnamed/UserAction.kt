/*
 * ActionInfo carrying a location and a name that defaults to "User action".
 */
package unnamed

data class UserAction(
    override val location: String,
    override val name: String = "User action"
) : ActionInfo

/*
 * Describes the state of a call session: its parent, its children, its boundary and its loading
 * and enabled flags.
 */
package unnamed

interface CallSessionInfo : CallStateBase {
    val isLoading: Boolean
    val children: Collection<CallSessionChild>
    val boundary: CallSessionBoundary
    val isEnabled: Boolean
    val parent: CallSessionParent
}

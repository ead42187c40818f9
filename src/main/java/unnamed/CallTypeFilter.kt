/*
 * Declares one method that takes a list of call type view states.
 */
package unnamed

interface CallTypeFilter {
    fun setCallTypes(callTypes: List<CallTypeViewState>)
}

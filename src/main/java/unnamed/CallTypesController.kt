/*
 * Actions of the call types filter page: load the call types, apply a selection or clear it.
 */
package unnamed

interface CallTypesController {
    suspend fun clearAll()
    suspend fun applyCallTypes(callTypes: List<CallTypeViewState>)
    suspend fun loadCallTypes()
}

/*
 * Three non-suspending actions: apply a given CallFilter, clear filters, refresh them.
 */
package unnamed

interface CallFilterContract {
    fun applyFilters(callFilter: CallFilter)
    fun clearFilters()
    fun refreshFilters()
}

/*
 * Tags a MultiSelectionTopBarScope as CacheEntryMarker, forwarding every scope member to scope.
 */
package unnamed

class ColumnScopeDelegate(scope: MultiSelectionTopBarScope) : CacheEntryMarker,
    MultiSelectionTopBarScope by scope

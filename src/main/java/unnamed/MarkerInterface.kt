/*
 * Interface with no members of its own that extends BaseMarker.
 */
package unnamed

interface MarkerInterface : BaseMarker

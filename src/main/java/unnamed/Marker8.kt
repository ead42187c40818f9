/*
 * Marker interface that adds no members to MarkerBase.
 */
package unnamed

interface Marker8 : MarkerBase

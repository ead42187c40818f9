/*
 * A BaseMarker subtype that declares no members of its own.
 */
package unnamed

interface SupportMarker : BaseMarker

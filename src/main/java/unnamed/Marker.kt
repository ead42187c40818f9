/*
 * Declares no members, so implementing it only adds a type.
 */
package unnamed

interface Marker

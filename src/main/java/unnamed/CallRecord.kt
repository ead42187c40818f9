/*
 * Marker type that adds nothing to Marker5 and declares no members of its own.
 */
package unnamed

interface CallRecord : Marker5 {
}

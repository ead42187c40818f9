/*
 * Annotation2 subtype that only exposes an enabled flag.
 */
package unnamed

internal interface Toggleable : Annotation2 {
    val enabled: Boolean
}

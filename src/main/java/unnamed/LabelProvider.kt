/*
 * Declares a single read-only displayName string that implementers must supply.
 */
package unnamed

interface LabelProvider {
    val displayName: String
}

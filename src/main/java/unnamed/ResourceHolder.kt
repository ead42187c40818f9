/*
 * Declares a primary StateEventHolder and a secondary DimensionSet, both read-only.
 */
package unnamed

interface ResourceHolder {
    val primary: StateEventHolder
    val secondary: DimensionSet
}

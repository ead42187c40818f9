/*
 * Contract for values that expose both a label string and a name string.
 */
package unnamed

interface Labeled {
    val label: String
    val name: String
}

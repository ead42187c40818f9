/*
 * Contract for any object that exposes a read-only string name.
 */
package unnamed

interface Named {
    val name: String
}

/*
 * A typed key printed as its name, with equality by instance rather than by name.
 */
package unnamed

class NamedKey<T>(val name: String) {
    override fun toString() = name
}

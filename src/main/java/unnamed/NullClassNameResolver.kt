/*
 * Resolver whose lookup returns null for every class name it is given.
 */
package unnamed

object NullClassNameResolver : CallClassResolver() {

    override fun resolveClass(className: String): Nothing? = null
}

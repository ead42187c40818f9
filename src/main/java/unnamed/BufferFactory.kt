/*
 * Creates a ComponentBuilderImpl with the given size, eight by default.
 */
package unnamed

fun createBuffer(size: Int = 8): ComponentBuilderI {
    return ComponentBuilderImpl(size)
}

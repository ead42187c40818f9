/*
 * An Operation whose data type is bound to MenuItemOptions, exposing a name, title and identifier.
 */
package unnamed

interface MenuItem2<D : MenuItem2.MenuItemOptions> : Operation<D> {
    interface MenuItemOptions : Operation.a

    fun name(): String
    fun getTitle(): String
    fun getIdentifier(): String
}

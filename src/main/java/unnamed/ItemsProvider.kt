/*
 * Contract exposing a list of AbstractBase items, any of which may be null.
 */
package unnamed

internal interface ItemsProvider {
    val items: List<AbstractBase?>
}

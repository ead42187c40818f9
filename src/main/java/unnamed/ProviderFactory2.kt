/*
 * Builds a ValueProvider whose default value comes from the given factory.
 */
package unnamed

object ProviderFactory2 {

    @JvmStatic
    fun <T> create(defaultFactory: () -> T): ValueProvider<T> {
        return ValueProvider<T>(defaultFactory)
    }
}

package unnamed

import androidx.compose.runtime.Composable

/**
 * Provides the information about the items which are composed by a lazy layout.
 */
internal interface LazyItemProvider {
    /**
     * The total amount of the items which will be emitted by this provider.
     */
    val itemCount: Int

    /**
     * Returns the index of the item with the given [key], or -1 if not found.
     */
    fun getIndex(key: Any): Int = -1

    /**
     * Returns the content type for the item with the given [index].
     */
    fun getContentType(index: Int): Any? = defaultConstantFunction(index)

    /**
     * Returns the key for the item at the given [index].
     */
    fun getKey(index: Int): Any? = null

    /**
     * Composes the item for the given [index].
     */
    @Composable
    fun bindItem(index: Int, key: Any?)
}

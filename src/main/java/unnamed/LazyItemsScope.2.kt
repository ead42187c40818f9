/*
 * Declares item-adding methods for a lazy Compose layout. Both default bodies only throw
 * IllegalStateException, so an implementation must override each method it expects callers to use.
 */
package unnamed

import androidx.compose.runtime.Composable

interface LazyItemsScope {
    fun item(
        key: Any? = null,
        contentType: Any? = null,
        content: @Composable ItemScope.() -> Unit
    ) {
        throw IllegalStateException("The method is not implemented")
    }

    fun items(
        count: Int,
        key: ((index: Int) -> Any)? = null,
        contentType: (index: Int) -> Any? = { null },
        itemContent: @Composable ItemScope.(index: Int) -> Unit
    ) {
        throw IllegalStateException("The method is not implemented")
    }
}

package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * A feed of items that starts on fetchItems and stops on reset; items holds the latest one, null
 * when there is none.
 */
interface DataFeed<T> {
    val items: Flow<T?>

    fun reset()

    suspend fun fetchItems()
}

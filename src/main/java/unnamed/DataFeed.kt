package unnamed

import kotlinx.coroutines.flow.StateFlow

interface DataFeed {
    /**
     * A StateFlow always holds a value, so a new collector gets the latest one at once.
     */
    val itemsFlow: StateFlow<CallQualityIssue>

    fun reset()

    suspend fun fetchItems()
}

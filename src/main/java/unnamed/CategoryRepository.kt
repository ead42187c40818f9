package unnamed

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.Flow

/**
 * CategoryRepository defines the operations to handle the selected categories.
 */
interface CategoryRepository {

    /**
     * Retrieve all the categories.
     */
    fun getCategories(): List<ConversationFilter2>

    /**
     * Removes all selected categories this repository holds.
     */
    fun clearCategories()

    /**
     * Validate if a category is selected.
     */
    fun hasCategory(category: ConversationFilter2): Boolean

    fun isCategorySelected(category: ConversationFilter2): Boolean

    /** The categories offered as tabs: every category the user has not hidden, in tab order. */
    fun getSuggestedCategories(): List<ConversationFilter2> =
        ConversationsFilterInteractor.CATEGORIES.filterNot { it in getCategories() }

    /** The offered categories, read when the flow is collected. */
    fun observeCategories(): Flow<List<ConversationFilter2>> = flow { emit(getSuggestedCategories()) }
}

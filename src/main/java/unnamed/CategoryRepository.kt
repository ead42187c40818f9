package unnamed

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
}

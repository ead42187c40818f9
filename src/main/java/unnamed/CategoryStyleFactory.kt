package unnamed

/**
 * Creates category styles based on conversation filters and selection states.
 */
interface CategoryStyleFactory {
    /**
     * Creates a style configuration for a given conversation category based on its selection state.
     *
     * @param category The conversation filter category to create a style for.
     * @param isSelected Indicates whether the category is currently selected.
     *
     * @return A CategoryStyle object containing the styling information for the specified category
     *         and selection state.
     */
    fun createStyle(category: ConversationFilter2, isSelected: Boolean): CategoryStyle
}

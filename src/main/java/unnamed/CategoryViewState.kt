package unnamed

/**
 * A data class, so equality compares all four fields, category included.
 */
data class CategoryViewState(
    val name: String,
    val count: Int,
    val isSelected: Boolean,
    val category: ConversationFilter2
) {
    /** The name the category bar reads [isSelected] under. */
    val selected: Boolean get() = isSelected
}

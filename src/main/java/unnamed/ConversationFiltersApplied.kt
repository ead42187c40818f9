/*
 * Event data recording which conversation filters were applied, and their category.
 */
package unnamed

data class AwConversationFiltersApplied(
    val common: CommandContext,
    val isDatesFilterUsed: Boolean,
    val isSearchBarUsed: Boolean,
    val isLinesFilterUsed: Boolean,
    val category: String
)

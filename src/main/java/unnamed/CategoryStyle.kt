package unnamed

/** How a conversation category shows in the category preferences: its label and whether it is selected. */
data class CategoryStyle(val label: String, val isSelected: Boolean)

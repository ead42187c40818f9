package unnamed

import com.garrotia.tag.EmptyStateType

/**
 * The empty state of the tags filter: title is a string resource and the text it is formatted with.
 */
data class TagsEmptyViewState(
    val type: EmptyStateType,
    val title: Pair<Int, String>,
    val description: String,
    val illustration: Int? = null,
)

/*
 * Groups an empty-state type with illustration, title pair and description values.
 */
package unnamed

import com.garrotia.tag.EmptyStateType

data class EmptyViewStateOld(
    val type: EmptyStateType,
    val illustration: Int?,
    val title: Pair<Int, Any>,
    val description: Int
)

package unnamed

import com.garrotia.call.filter.common.ICallFilterViewState

/**
 * Passes type LINES, the id and the initial selection up to the base filter state.
 */
data class LinesFilterViewState(
    override val id: String,
    val icon: Int,
    val name: String,
    override var isSelected: Boolean,
) : ICallFilterViewState(type = ICallFilterViewState.Type.LINES, id = id, isSelected = isSelected)

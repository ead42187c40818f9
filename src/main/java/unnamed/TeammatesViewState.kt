/*
 * Row state for a teammate in a call filter, passing the TEAMMATES type, id and mutable selection
 * to its base.
 */
package unnamed

import com.garrotia.call.filter.common.ICallFilterViewState

data class TeammatesViewState(
    override val id: String,
    val name: String,
    val avatar: String,
    val initials: String?,
    override var isSelected: Boolean
) : ICallFilterViewState(ICallFilterViewState.Type.TEAMMATES, id, isSelected)

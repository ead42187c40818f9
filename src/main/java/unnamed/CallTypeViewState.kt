package unnamed

import com.garrotia.call.filter.common.ICallFilterViewState

/**
 * A call type as the call types filter page lists it; its id is the CallTypes constant's name.
 */
data class CallTypeViewState(
    val callTypeId: String,
    val iconResId: Int,
    val iconTintResId: Int,
    val labelResId: Int,
    val disabled: Boolean = false,
    val selected: Boolean,
) : ICallFilterViewState(ICallFilterViewState.Type.CALL_TYPES, callTypeId, selected)

package unnamed

import com.garrotia.entity.reference.LineId

/**
 * next may be null; lineId is always required.
 */
data class ReadyViewState(val next: String?, val lineId: LineId) : ViewState

package unnamed

import com.garrotia.incall.incallfragment.ui.InCallControl

/** The call controls shown on the in-call screen, in display order. */
data class InCallControlsViewState(val controls: List<InCallControl>)

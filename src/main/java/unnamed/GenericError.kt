package unnamed

import com.garrotia.assign.ui.AssignState

/** The assign sheet's feedback when teammates could not be loaded or an assignment failed. */
data object GenericError : AssignState

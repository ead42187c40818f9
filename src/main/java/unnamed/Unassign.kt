/*
 * Stateless singleton AssignState; as a data object, its toString gives Unassign.
 */
package unnamed

import com.garrotia.assign.ui.AssignState

internal data object Unassign : AssignState

/*
 * Functional Compose modifier element that is called with PlacementCoordinates values.
 */
package unnamed

import androidx.compose.ui.Modifier

fun interface CoordinatesListener : Modifier.Element {

    fun onCoordinatesChanged(coordinates: PlacementCoordinates)
}

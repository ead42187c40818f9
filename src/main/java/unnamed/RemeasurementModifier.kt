package unnamed

import androidx.compose.ui.Modifier

/** A [Modifier.Element] that is handed a [Remeasurement]. */
internal interface RemeasurementModifier : Modifier.Element {
    /**
     * Delivers the Remeasurement that is handed to this modifier element.
     */
    fun onRemeasurementAvailable(remeasurement: Remeasurement)
}

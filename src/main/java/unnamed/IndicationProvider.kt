package unnamed

import androidx.compose.runtime.Composable

/**
 * The default implementation returns BlankInitializer for any interactionSource.
 */
interface IndicationProvider {
    /**
     * Returns the instance used to draw the indication for [interactionSource].
     */
    @Composable
    public fun rememberUpdatedInstance(interactionSource: FlowProvider): SemanticsApplier =
        BlankInitializer
}

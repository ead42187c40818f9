package unnamed

import kotlin.math.roundToInt

/**
 * Page size that follows the keylines computed for the available space.
 *
 * @param keylineList computes the keylines from the available space and the page spacing.
 * @param beforeContentPadding beforeContentPadding of the related pager.
 * @param afterContentPadding afterContentPadding of the related pager.
 */
public class KeylinePagerSpacing(
    private val keylineList: (Float, Float) -> KeylineList,
    private val beforeContentPadding: Float,
    private val afterContentPadding: Float,
) : androidx.compose.foundation.pager.b {
    private var state: MutableState<Keylines> = mutableStateOf(Keylines.Empty)

    /**
     * Current [Keylines], set on each page size calculation.
     */
    public val keylineState: Keylines by state

    /**
     * Keylines are recomputed on every call and stored in state, so readers of keylineState see
     * the new value.
     */
    override fun DensityConverter.a(availableSpace: Int, pageSpacing: Int): Int {
        val maxAxisSize = availableSpace.toFloat()
        val itemSpacing = pageSpacing.toFloat()
        val resolvedState = keylineList.invoke(maxAxisSize, itemSpacing)
        state.value = Keylines(
            resolvedState,
            maxAxisSize,
            itemSpacing,
            beforeContentPadding,
            afterContentPadding
        )

        // Valid keylines give their default spacing rounded, for example 120.6f becomes 121.
        // Otherwise the whole available space is returned.
        return when {
            keylineState.isValid -> keylineState.defaultSpacing.roundToInt()
            else -> availableSpace
        }
    }
}

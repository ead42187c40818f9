package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Default scale, from none (0 dp) up to xxxl (80 dp). Use copy to override single steps.
 */
data class Spacing2(
    /** Spacing of 0 dp. */
    val none: Dp = 0.dp,
    /** Spacing of 1 dp. */
    val xxxxxs: Dp = 1.dp,
    /** Spacing of 2 dp. */
    val xxxxs: Dp = 2.dp,
    /** Spacing of 4 dp. */
    val xxxs: Dp = 4.dp,
    /** Spacing of 8 dp. */
    val xxs: Dp = 8.dp,
    /** Spacing of 12 dp. */
    val xs: Dp = 12.dp,
    /** Spacing of 16 dp. */
    val s: Dp = 16.dp,
    /** Spacing of 24 dp. */
    val m: Dp = 24.dp,
    /** Spacing of 32 dp. */
    val l: Dp = 32.dp,
    /** Spacing of 40 dp. */
    val xl: Dp = 40.dp,
    /** Spacing of 64 dp. */
    val xxl: Dp = 64.dp,
    /** Spacing of 80 dp. */
    val xxxl: Dp = 80.dp,
) {
    // Names under which the design components ask for steps of the scale.
    val xxxSmall: Dp get() = xxxxxs
    val xxSmall: Dp get() = xxxxs
    val xSmall: Dp get() = xxxs
    val extraSmall: Dp get() = xxxs
    val small: Dp get() = xxs
    val medium: Dp get() = s
    val large: Dp get() = m
    val textGap: Dp get() = xxs
    val titleGap: Dp get() = xxs
    val buttonGap: Dp get() = xxs
    val screenPadding: Dp get() = s
    val sectionGap: Dp get() = m
    val horizontal: Dp get() = s
    val vertical: Dp get() = m
    val regular: Dp get() = s
    val padding: Dp get() = s
    val contentPadding: Dp get() = s
    val horizontalPadding: Dp get() = s
    val startPadding: Dp get() = s
    val screenHorizontal: Dp get() = s
    val screenTop: Dp get() = m
    val verticalPadding: Dp get() = xs
    val rowVertical: Dp get() = xs
    val item: Dp get() = xxs
    val itemSpacing: Dp get() = xxs
    val itemGap: Dp get() = xxs
    val iconPadding: Dp get() = xxs
    val gap: Dp get() = xxs
    val tagSpacing: Dp get() = xxxs
    val md: Dp get() = m
    val section: Dp get() = m
    val betweenSections: Dp get() = m
    val xLarge: Dp get() = xl
    val extraLarge: Dp get() = xl
}

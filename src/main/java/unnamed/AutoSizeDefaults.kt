package unnamed

import androidx.compose.foundation.text.TextAutoSize

/** The text auto-size the design system uses: shrink in steps until the text fits. */
object AutoSizeDefaults {
    val Default: TextAutoSize = TextAutoSize.StepBased()
}

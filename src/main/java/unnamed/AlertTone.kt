package unnamed

import androidx.compose.ui.graphics.toArgb

/**
 * The tone of an alert: the design system's feedback style (info(), warning()...).
 */
typealias AlertTone = FeedbackStyle

/** The tone's fill, as an ARGB colour. */
fun AlertTone.color(): Int = surface.toArgb()

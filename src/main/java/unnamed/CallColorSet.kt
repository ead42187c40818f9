package unnamed

import androidx.compose.ui.graphics.Color

/**
 * The colours a call or conversation row takes by its state, read from the theme's existing tokens:
 * the brand graphic colour, and the icon colours for a draft (warning), a missed call or failed
 * message (critical) and a call in progress (success).
 */
class CallColorSet(
    val primary: Color,
    val draft: Color,
    val alert: Color,
    val ongoing: Color,
)

fun callColorSet(colors: TractorColors): CallColorSet =
    CallColorSet(
        primary = colors.graphic.primary,
        draft = colors.icon.warning,
        alert = colors.icon.critical,
        ongoing = colors.icon.success,
    )

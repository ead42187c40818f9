package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.garrotia.R

/**
 * The look of a feedback alert or banner of one kind: its fill, the colour of what is written on
 * it, its icon and the tag the alert carries.
 */
class FeedbackStyle(
    val analyticsTag: String,
    val surface: Color,
    val contrast: Color,
    val iconTint: Color,
    val icon: Int,
) {
    fun getBackgroundColor(): Color = surface
    @JvmName("iconRes")
    fun getIcon(): Int = icon

    companion object {
        @Composable fun standard() = FeedbackStyle("feedback", TractorTheme.colors.surface.secondary, TractorTheme.colors.text.base, TractorTheme.colors.icon.base, R.drawable.ic_feedback_info)
        @Composable fun info() = of("feedback-info", TractorTheme.colors.text.info, R.drawable.ic_feedback_info)
        @Composable fun success() = of("feedback-success", TractorTheme.colors.text.success, R.drawable.ic_feedback_success)
        @Composable fun warning() = of("feedback-warning", TractorTheme.colors.text.warning, R.drawable.ic_feedback_warning)
        @Composable fun error() = of("feedback-error", TractorTheme.colors.text.critical, R.drawable.ic_feedback_error)

        @Composable
        private fun of(tag: String, surface: Color, icon: Int) =
            FeedbackStyle(tag, surface, TractorTheme.colors.text.contrastLight, TractorTheme.colors.icon.contrastLight, icon)
    }
}

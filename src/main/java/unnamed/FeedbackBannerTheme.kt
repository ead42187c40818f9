package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.garrotia.R

/**
 * The look of a feedback banner of one kind: its fill, the colour of what is written on it and
 * its icon.
 */
class FeedbackBannerTheme(
    val background: Color,
    val contentColor: Color,
    val iconRes: Int,
) {
    val scopeBackgroundColor: Color get() = background
    val scopeContentColor: Color get() = contentColor

    companion object {
        val info: FeedbackBannerTheme
            @Composable get() = of(TractorTheme.colors.text.info, R.drawable.ic_feedback_info)
        val success: FeedbackBannerTheme
            @Composable get() = of(TractorTheme.colors.text.success, R.drawable.ic_feedback_success)
        val warning: FeedbackBannerTheme
            @Composable get() = of(TractorTheme.colors.text.warning, R.drawable.ic_feedback_warning)
        val error: FeedbackBannerTheme
            @Composable get() = of(TractorTheme.colors.text.critical, R.drawable.ic_feedback_error)

        @Composable
        private fun of(background: Color, icon: Int) =
            FeedbackBannerTheme(background, TractorTheme.colors.text.contrastLight, icon)
    }
}

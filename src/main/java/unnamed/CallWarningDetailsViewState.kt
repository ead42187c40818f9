package unnamed

import androidx.annotation.ArrayRes
import androidx.annotation.StringRes

/**
 * One call-quality warning as the details screen shows it: its title, the FAQ article it links
 * to (a string resource), the label of that link and the lines that describe it.
 */
data class CallWarningDetailsViewState(
    @StringRes val warningTitle: Int,
    @StringRes val faqArticleUrl: Int,
    @StringRes val ctaContent: Int,
    @ArrayRes val warningBodyDetails: Int,
)

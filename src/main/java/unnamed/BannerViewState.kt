package unnamed

import com.garrotia.banner.FeedbackThemeState

/**
 * The state of the home banner: message and action title resources, its theme, an optional icon
 * and progress, and whether its action is running.
 */
abstract class BannerViewState(
    open val message: Int,
    open val actionTitle: Int,
    open val progress: Float? = null,
    val themeState: FeedbackThemeState,
    open val customIcon: Int?,
    open val isLoading: Boolean,
)

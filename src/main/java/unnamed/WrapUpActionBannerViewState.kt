package unnamed

import com.garrotia.banner.FeedbackThemeState

/**
 * Banner state for a wrap-up action. It passes message, action title, progress, icon and loading
 * flag to BannerViewState with the Info theme, and adds the remaining wrap-up time and current
 * time.
 */
data class WrapUpActionBannerViewState(
  override val message: Int,
  override val actionTitle: Int,
  override val progress: Float?,
  override val customIcon: Int?,
  val remainingWrapUpTime: Int,
  val currentTime: String,
  override val isLoading: Boolean,
) :
  BannerViewState(
    message = message,
    actionTitle = actionTitle,
    progress = progress,
    themeState = FeedbackThemeState.Info,
    customIcon = customIcon,
    isLoading = isLoading,
  )

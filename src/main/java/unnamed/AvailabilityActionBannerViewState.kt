/*
 * Holds the banner's message, action title, optional icon and loading flag, and passes them to the
 * base banner state with the error theme fixed.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garrotia.banner.FeedbackThemeState

data class AvailabilityActionBannerViewState(
    @StringRes override val message: Int,
    @StringRes override val actionTitle: Int,
    @DrawableRes override val customIcon: Int?,
    override val isLoading: Boolean
) : BannerViewState(
    message = message,
    actionTitle = actionTitle,
    themeState = FeedbackThemeState.Error,
    customIcon = customIcon,
    isLoading = isLoading,
)

/*
 * Immutable state for an availability action banner: background, message, button and icon
 * resources plus a theme, with isVisible derived from isActionBannerVisible.
 */
package unnamed

import com.garrotia.banner.FeedbackThemeStateOld
import com.garrotia.design.banner.ActionBanner

@ViewStateMarker
data class AvailabilityActionBannerViewStateOld(
    val isActionBannerVisible: Boolean,
    override val backgroundColorRes: Int,
    override val messageRes: Int,
    override val buttonRes : Int,
    override val iconRes: Int,
    val bannerTheme: FeedbackThemeStateOld,
) : ActionBannerCallbacks, ActionBanner.BannerViewState{
    override val isVisible: Boolean
        get() = isActionBannerVisible
}

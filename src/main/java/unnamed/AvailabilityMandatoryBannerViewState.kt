package unnamed

import com.garrotia.banner.FeedbackThemeStateOld

/** The legacy banner while the user is unavailable: its colour, title, action and icon. */
data class AvailabilityMandatoryBannerViewState(
    val isVisible: Boolean,
    val containerColor: Int,
    val title: Int,
    val actionTitle: Int,
    val icon: Int,
    val theme: FeedbackThemeStateOld,
) : MandatoryTimerState

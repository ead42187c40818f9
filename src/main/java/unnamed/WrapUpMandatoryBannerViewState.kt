package unnamed

import com.garrotia.banner.FeedbackThemeStateOld

/** The legacy banner during wrap-up: its colours, title, optional action, icon and the wrap-up timer's remaining and configured seconds. */
data class WrapUpMandatoryBannerViewState(
    val isVisible: Boolean,
    val containerColor: Int,
    val title: Int,
    val actionTitle: Int?,
    val icon: Int,
    val textColor: Int,
    val remainingWrapUpTime: Int,
    val wrapUpTimeConfig: Int,
    val theme: FeedbackThemeStateOld,
) : MandatoryTimerState

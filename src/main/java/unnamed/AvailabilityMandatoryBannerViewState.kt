package unnamed

import com.garrotia.banner.FeedbackThemeStateOld

/** The legacy banner while the user is unavailable: its colour, title, action and icon. */
data class AvailabilityMandatoryBannerViewState(
    val visible: Boolean,
    val containerColor: Int,
    val title: Int,
    val actionTitle: Int,
    val icon: Int,
    val theme: FeedbackThemeStateOld,
) : MandatoryTimerState {
    override fun getIconRes(): Int = icon

    override fun getMessageRes(): Int = title

    override fun getBackgroundColor(): Int = containerColor

    override fun getSecondaryMessageRes(): Int? = actionTitle

    override fun isVisible(): Boolean = visible
}

package unnamed

import com.garrotia.banner.FeedbackThemeStateOld
import com.garrotia.design.banner.ActionBanner

/** The legacy banner during wrap-up: its colours, title, optional action, icon and the wrap-up timer's remaining and configured seconds. */
data class WrapUpMandatoryBannerViewState(
    val visible: Boolean,
    val containerColor: Int,
    val title: Int,
    val actionTitle: Int?,
    val icon: Int,
    val textColor: Int,
    val remainingWrapUpTime: Int,
    val wrapUpTimeConfig: Int,
    val theme: FeedbackThemeStateOld,
) : MandatoryTimerState, ActionBanner.WrapUpViewState {
    override fun getIconRes(): Int = icon

    override fun getMessageRes(): Int = title

    override fun getBackgroundColor(): Int = containerColor

    override fun getSecondaryMessageRes(): Int? = actionTitle

    override fun isVisible(): Boolean = visible

    override fun getIndicatorColor(): Int = textColor

    // The bar counts down from the configured wrap-up time.
    override val maxLimit: Int get() = wrapUpTimeConfig
}

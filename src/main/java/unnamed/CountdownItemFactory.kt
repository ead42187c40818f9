/*
 * Builds banner and timer view states from an availability item or from timer values.
 * createItemState and createMandatoryState each pick a wrap-up variant for AFTER_CALL_WORK and an
 * unavailable variant for any other availability. The item path returns null when isVisibleState
 * fails, while the mandatory path passes that flag into the state. createRunningState and
 * createLoadingState both take the remaining seconds as configTime minus clock and render them
 * with formatTime.
 */
package unnamed

import com.garrotia.banner.FeedbackThemeStateOld
import com.garrotia.entity.contact.Availability

class CountdownItemFactory : TimerStateFactory {

    override fun createItemState(item: AvailabilityItem): BannerViewState? {

        if (!isVisibleState(item)) return null

        val viewState = if (item.availability == Availability.AFTER_CALL_WORK) {

            // Progress is null here, and an unknown remaining time counts as 0 for both the number
            // and the text.
            val viewState = WrapUpActionBannerViewState(
                R.string.banner_wrap_up_title,
                R.string.banner_action_button,
                null,
                DrawableRes.wrapUpBackground,
                item.remainingWrapUpTime ?: 0,
                formatTime(item.remainingWrapUpTime),
                false
            )
            viewState
        } else {
            AvailabilityActionBannerViewState(
                R.string.banner_unavailable_title, R.string.banner_action_button, DrawableRes.unavailableBackground, false
            )
        }
        return viewState
    }

    override fun createRunningState(
        clock: Int, configTime: Int, isStarted: Boolean, isInMandatoryTagging: Boolean
    ): TimerState {
        // Nothing clamps the result, so a clock past configTime gives a negative remaining time.
        val remaining = configTime - clock
        return TimerState(
            formatTime(remaining),
            remaining,
            configTime,
            isStarted,
            isInMandatoryTagging
        )
    }

    override fun createLoadingState(
        clock: Int, configTime: Int, isStarted: Boolean, isLoading: Boolean
    ): BannerViewState? = when (configTime) {
        // A zero configTime yields no banner, which also keeps the progress fraction below from
        // dividing by zero. For example, clock 15 and configTime 60 give remaining 45 and progress
        // 0.75.
        0 -> null
        else -> {
            val remaining = configTime - clock
            WrapUpActionBannerViewState(
                R.string.banner_wrap_up_title,
                R.string.banner_action_button,
                remaining.toFloat() / configTime,
                DrawableRes.wrapUpBackground,
                remaining,
                formatTime(remaining),
                isLoading
            )
        }
    }

    @LegacyBanner
    override fun createMandatoryState(item: AvailabilityItem): MandatoryTimerState {

        val availableState = isVisibleState(item)
        return if (item.availability == Availability.AFTER_CALL_WORK) {
            WrapUpMandatoryBannerViewState(
                availableState,
                BannerColors.wrapUpContainer,
                R.string.banner_wrap_up_title,
                if (item.inMandatoryTaggingForTwilioCallSid != null) null else R.string.banner_action_button,
                DrawableRes.wrapUpBackground,
                BannerColors.wrapUpText,
                item.remainingWrapUpTime ?: 0,
                item.wrapUpTimeConfig ?: 0,
                FeedbackThemeStateOld.Info
            )
        } else {
            AvailabilityMandatoryBannerViewState(
                availableState,
                BannerColors.unavailableContainer,
                R.string.banner_unavailable_title,
                R.string.banner_action_button,
                DrawableRes.unavailableBackground,
                FeedbackThemeStateOld.Error
            )
        }
    }

    fun formatTime(currentTime: Int?): String {
        val safeCurrentTime = currentTime ?: 0
        // Null counts as 0. For example, 125 gives minutes 2 and seconds 5. With negative input
        // floorDiv and % round differently, so -5 gives minutes -1 and seconds -5.
        val minutes = safeCurrentTime.floorDiv(60)
        val seconds = (safeCurrentTime % 60)

        return "(${DateFormatter2.format(Minutes(minutes))}:${DateFormatter2.format(Seconds(seconds))})"
    }

    fun isVisibleState(item: AvailabilityItem): Boolean {
        val notAvailable = !item.availability.isAvailable
        val isInCall = listOf(Availability.RINGING, Availability.IN_CALL).contains(item.availability)
        val isInMandatoryTaggingStateBecauseOfWrapUp =
            (item.availability == Availability.AFTER_CALL_WORK && item.wrapUpTimeConfig != null)

        // The item is visible only when its availability is not available, and in addition either
        // it is not ringing or in a call and has no tagging sid, or it is AFTER_CALL_WORK with a
        // configured wrap-up time.
        return notAvailable && ((!isInCall && item.inMandatoryTaggingForTwilioCallSid == null) || isInMandatoryTaggingStateBecauseOfWrapUp)
    }
}

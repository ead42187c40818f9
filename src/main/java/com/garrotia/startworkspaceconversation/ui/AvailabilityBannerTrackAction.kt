/*
 * Reports a banner action to the banner view model, passing the given integer through unchanged
 * and always tagging it with the dialer screen section.
 */
package com.garrotia.startworkspaceconversation.ui

import com.garrotia.banner.BannerViewModel
import com.garrotia.entity.analytics.Section

private class AvailabilityBannerTrackAction(
    private val bannerViewModel: BannerViewModel,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        bannerViewModel.trackBannerAction(value, Section.DIALER_SCREEN)
    }
}

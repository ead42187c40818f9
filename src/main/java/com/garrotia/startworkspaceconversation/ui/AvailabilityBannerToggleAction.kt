/*
 * No-argument callback that forwards each call to the banner view model's toggleAvailability.
 */
package com.garrotia.startworkspaceconversation.ui

import com.garrotia.banner.BannerViewModel

private class AvailabilityBannerToggleAction(
    private val bannerViewModel: BannerViewModel,
) : () -> Unit {
    override fun invoke() {
        bannerViewModel.toggleAvailability()
    }
}

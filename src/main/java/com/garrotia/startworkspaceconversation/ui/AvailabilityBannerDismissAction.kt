/*
 * No-argument callback that forwards each call to the banner view model's dismissBanner.
 */
package com.garrotia.startworkspaceconversation.ui

import com.garrotia.banner.BannerViewModel

private class AvailabilityBannerDismissAction(
    private val bannerViewModel: BannerViewModel,
) : () -> Unit {
    override fun invoke() {
        bannerViewModel.dismissBanner()
    }
}

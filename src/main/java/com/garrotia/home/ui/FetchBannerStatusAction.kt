/*
 * Wraps the banner view model's fetch of action banner status as a no-argument callback.
 */
package com.garrotia.home.ui

import com.garrotia.banner.BannerViewModel

private class FetchBannerStatusAction(
    private val bannerViewModel: BannerViewModel,
) : () -> Unit {

    override fun invoke() {
        bannerViewModel.fetchActionBannerStatusOnViewCreated()
    }
}

/*
 * A no-argument callback that asks the banner view model to toggle availability.
 */
package com.garrotia.startconversation.ui

import com.garrotia.banner.BannerViewModel

internal class BannersToggleAvailabilityAction(private val bannerViewModel: BannerViewModel) : () -> Unit {
    override fun invoke() {
        bannerViewModel.toggleAvailability()
    }
}

/*
 * Flips availability through the banner view model on each invoke and holds no state of its own.
 */
package com.garrotia.home.ui

import com.garrotia.banner.BannerViewModel

internal class ToggleAvailabilityAction(private val bannerViewModel: BannerViewModel) : () -> Unit {
    override fun invoke() {
        bannerViewModel.toggleAvailability()
    }
}

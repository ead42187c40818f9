/*
 * Ends wrap-up time on the banner view model with the chosen new status id. It reads the tracking
 * view model's section at call time, not at construction.
 */
package com.garrotia.home.ui

import com.garrotia.banner.BannerViewModel
import unnamed.SectionViewModel

internal class ExitWrapUpTimeAction(private val bannerViewModel: BannerViewModel, private val trackingViewModel: SectionViewModel) : (Int) -> Unit {
    override fun invoke(newStatusId: Int) {
        bannerViewModel.exitWrapUpTime(newStatusId, trackingViewModel.section)
    }
}

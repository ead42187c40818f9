/*
 * Passes a tag to the banner view model's wrap-up time exit, always reporting the dialer screen as
 * the section.
 */
package com.garrotia.startconversation.ui

import com.garrotia.banner.BannerViewModel
import com.garrotia.entity.analytics.Section

internal class BannersExitWrapUpTimeAction(private val bannerViewModel: BannerViewModel) : (Int) -> Unit {
    override fun invoke(tag: Int) {
        bannerViewModel.exitWrapUpTime(tag, Section.DIALER_SCREEN)
    }
}

/*
 * A no-argument callback that asks the banner view model to fetch the action banner status.
 */
package com.garrotia.startconversation.ui

import com.garrotia.banner.BannerViewModel

internal class BannersFetchStatusAction(private val bannerViewModel: BannerViewModel) : () -> Unit {
    override fun invoke() {
        bannerViewModel.fetchActionBannerStatusOnViewCreated()
    }
}

/*
 * Forwards a network banner click to the view model and takes no other action.
 */
package com.garrotia.home.ui

import com.garrotia.home.HomeViewModel

internal class NetworkBannerAction(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onNetworkBannerClicked()
    }
}

/*
 * Exposes the view model's scroll-to-top handler as a no-argument callback.
 */
package com.garrotia.home.ui

import com.garrotia.home.HomeViewModel

class ScrollToTopAction(
    private val viewModel: HomeViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onScrollToTop()
    }
}

/*
 * Calls the view model's filter handler with a tracking context that is fetched anew on each
 * invocation.
 */
package com.garrotia.messaging

import unnamed.TrackingViewModel

private class FilterAction(
    private val viewModel: MessagingViewModel,
    private val trackingViewModel: TrackingViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onFilter(trackingViewModel.trackingContext())
    }
}

/*
 * Tells the view model that the view is ready and does no other work.
 */
package com.garrotia.messaging

internal suspend fun ViewReady(viewModel: MessagingViewModel) {
    viewModel.onViewReady()
}

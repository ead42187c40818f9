/*
 * Asks the messaging view model to mark its tab as ready.
 */
package com.garrotia.messaging

private suspend fun runTabReady(
    viewModel: MessagingViewModel,
) {
    viewModel.onTabReady()
}

package com.garrotia.voicemail.drop.listing.ui

import unnamed.BottomSheetNavigator

// Shows the bottom sheet with the given title, then reacts to its close events.
suspend fun showBottomSheet(
    bottomSheet: BottomSheetNavigator,
    modalTitle: String,
    viewModel: VoicemailListingViewModel,
) {
    bottomSheet.show(modalTitle)
    // Suspends until closeEvents completes or the calling coroutine is cancelled, so this function
    // does not return earlier.
    bottomSheet.closeEvents.collect(
        collector = SheetCollector(
            viewModel = viewModel,
            bottomSheet = bottomSheet
        )
    )
}

package com.garrotia.voicemail.drop.listing.ui

import kotlinx.coroutines.flow.FlowCollector
import unnamed.BottomSheetNavigator

// On every close event of the bottom sheet, closes the modal and hides the sheet.
class SheetCollector(
    private val viewModel: VoicemailListingViewModel,
    private val bottomSheet: BottomSheetNavigator,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Modal state is cleared before the sheet hides, on every close event received.
        viewModel.closeModal()
        bottomSheet.hide()
    }
}

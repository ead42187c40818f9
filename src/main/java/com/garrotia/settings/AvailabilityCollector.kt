package com.garrotia.settings

import unnamed.MutableBooleanState
import unnamed.UnavailableReasons
import unnamed.ValueEmitter

internal class AvailabilityCollector<T: UnavailableReasons>(
    private val hasReasonResult: MutableBooleanState<Boolean>,
    private val viewModel: SettingsViewModel,
): ValueEmitter<T> {
    override suspend fun emit(value: T) {
        // The flag is set before forwarding, so the close handler will not substitute OTHER.
        hasReasonResult.value = true
        viewModel.onReasonSelected(value.availabilityPreference)
    }
}

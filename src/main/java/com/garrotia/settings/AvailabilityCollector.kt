/*
 * Collects reason results: each emitted value sets the shared flag to true, then passes its
 * availability preference to the view model.
 */
package com.garrotia.settings

import androidx.compose.runtime.MutableState
import unnamed.UnavailableReasons
import kotlinx.coroutines.flow.FlowCollector

internal class AvailabilityCollector<T: UnavailableReasons>(
    private val hasReasonResult: MutableState<Boolean>,
    private val viewModel: SettingsViewModel,
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        hasReasonResult.value = true
        viewModel.onReasonSelected(value.availabilityPreference)
    }
}

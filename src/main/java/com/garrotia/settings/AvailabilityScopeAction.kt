/*
 * Suspending action that collects UnavailableReasons results from the sheet navigator while its
 * coroutine runs, handing each result to an AvailabilityCollector that shares the given flag and
 * view model.
 */
package com.garrotia.settings

import com.garrotia.design.compose.navigation.sheet.SheetNavigator

import androidx.compose.runtime.MutableState
import unnamed.ScopeProvider
import unnamed.UnavailableReasons

private class AvailabilityScopeAction(
    private val sheetNavigator: SheetNavigator,
    private val hasReasonResult: MutableState<Boolean>,
    private val viewModel: SettingsViewModel,
) {
    suspend operator fun invoke(scope: ScopeProvider) {
        sheetNavigator.results(UnavailableReasons::class)
            .collect(AvailabilityCollector(hasReasonResult, viewModel))
    }
}

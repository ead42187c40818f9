/*
 * Suspending action that calls the view model's onLaunch on each invocation.
 */
package com.garrotia.settings

import unnamed.ScopeProvider

private class LaunchScopeAction(
    private val viewModel: SettingsViewModel,
) {
    suspend operator fun invoke(scope: ScopeProvider) {
        viewModel.onLaunch()
    }
}

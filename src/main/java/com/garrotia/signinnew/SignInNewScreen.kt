/*
 * Shows the sign-in screen through a Hilt-provided view model, collecting its success and loading
 * flows while the lifecycle is active, calling the success handler when a success value arrives,
 * and passing click callbacks plus a loading flag to the layout.
 */
package com.garrotia.signinnew

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.hilt.getViewModel

import com.garrotia.core.android.livedata.LiveDataStatus

data object SignInNewScreen : Screen {

    @Composable
    override fun Content() {
        val viewModel = getViewModel<SignInNewViewModel>()
        val successStateFlow by viewModel.successStateFlow.collectAsStateWithLifecycle()
        val loadingStateFlow by viewModel.loadingStateFlow.collectAsStateWithLifecycle()
        // Keyed on the success value, so it reruns whenever that value changes; a null value does
        // nothing.
        LaunchedEffect(successStateFlow) {
            successStateFlow?.let { viewModel.onLoginSuccess() }
        }
        // A null loading state counts as not loading.
        SignInNewScreenLayout(
            onSignInClick = viewModel::onSignInButtonClicked,
            onStartTrialClick = viewModel::onStartTrialButtonClicked,
            isLoading = loadingStateFlow?.status == LiveDataStatus.LOADING,
        )
    }
}

/*
 * Renders the sign-in form and ties it to a SignInViewModel held by the hosting activity, so other
 * composables using that activity as owner get the same instance. Success and loading state are
 * read as lifecycle-aware state, sign-in errors as a stream turned into alerts, and button clicks
 * go straight to view model callbacks.
 */
package com.garrotia.signin.form

import androidx.activity.compose.LocalActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garrotia.core.android.livedata.LiveDataStatus
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import com.garrotia.design.compose.scaffold.alert.LocalAlertHost
import com.garrotia.signin.SignInViewModel
import unnamed.FeedbackStyle
import unnamed.R
import unnamed.SignInErrorState

internal data object SignInFormScreen {
    @Composable
    fun Content() {
        // The hosting activity must be an AppCompatActivity or this cast fails.
        val activity = LocalActivity.current as AppCompatActivity
        val viewModel = viewModel<SignInViewModel>(viewModelStoreOwner = activity)
        val successState by viewModel.signInState.collectAsStateWithLifecycle()
        val status by viewModel.loadingState.collectAsStateWithLifecycle()

        // Reruns whenever the success value changes; a null value means no success yet and does
        // nothing.
        LaunchedEffect(successState) {
            successState?.let { viewModel.onLoginSuccess() }
        }

        val alertHost = LocalAlertHost.current
        // Collection restarts if the alert host changes; with no host, errors are still consumed
        // but never shown.
        LaunchedEffect(alertHost) {
            viewModel.signInErrors.collect { error: SignInErrorState ->
                alertHost?.show {
                    FeedbackAlert(
                        style = FeedbackStyle.error(),
                        message = stringResource(error.errorRes),
                        actionText = stringResource(R.string.ok)
                    )
                }
            }
        }

        // A null status counts as not loading.
        val isAuthenticationInProgress = status?.status == LiveDataStatus.LOADING
        SignIn(
            onSignInClick = viewModel::onSignInButtonClicked,
            onStartTrialClick = viewModel::onStartTrialButtonClicked,
            isLoading = isAuthenticationInProgress
        )
    }
}

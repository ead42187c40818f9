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
import com.garrotia.signin.SignInViewModel

internal data object SignInFormScreen {
    @Composable
    fun Content() {
        // The cast throws unless the hosting activity is an AppCompatActivity.
        val activity = LocalActivity.current as AppCompatActivity
        // Scoping the view model to the activity makes every composable in this activity that uses
        // the same owner share one sign-in state.
        val viewModel = viewModel<SignInViewModel>(viewModelStoreOwner = activity)
        val successState by viewModel.successState.collectAsStateWithLifecycle()
        val status by viewModel.signInState.collectAsStateWithLifecycle()

        // Reruns whenever successState changes; a null value triggers nothing.
        LaunchedEffect(successState) {
            successState?.let { viewModel.onSignInSucceeded() }
        }

        val alertHost = rememberAlertHost(alertHostDefaults())
        // Keyed on alertHost, so errors keep being collected across recompositions and each
        // becomes an alert.
        LaunchedEffect(alertHost) {
            viewModel.errors.collect { error: AlertResource ->
                alertHost.show {
                    FeedbackAlert(
                        style = FeedbackStyle.error,
                        text = stringResource(error.text),
                        actionText = stringResource(ResourceIds.alertAction)
                    )
                }
            }
        }

        // A null status counts as not loading.
        val isAuthenticationInProgress = status?.status == LiveDataStatus.LOADING
        SignInEntry(
            onSignInButtonClicked = viewModel::onSignInButtonClicked,
            onStartTrialButtonClicked = viewModel::onStartTrialButtonClicked,
            isAuthenticationInProgress = isAuthenticationInProgress
        )
    }
}

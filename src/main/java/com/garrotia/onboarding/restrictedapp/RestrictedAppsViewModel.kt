/*
 * Acts as the RestrictedAppsView for its presenter while the ViewModel lives, and runs the
 * controller's check and disable work on the io dispatcher.
 */
package com.garrotia.onboarding.restrictedapp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AppDispatchers
import unnamed.RestrictedAppsController
import unnamed.RestrictedAppsPresenter
import unnamed.RestrictedAppsView

class RestrictedAppsViewModel(
    private val dispatchers: AppDispatchers,
    private val controller: RestrictedAppsController,
    private val presenter: RestrictedAppsPresenter
) : ViewModel(), RestrictedAppsView {

    /**
     * Attaching in init and detaching in onCleared ties the presenter's view to this ViewModel's
     * lifetime.
     */
    init {
        presenter.attachView(this)
    }

    override fun onCleared() {
        presenter.detachView()
    }

    /**
     * Launched in viewModelScope, so the work is cancelled when the ViewModel is cleared. The
     * returned Job lets callers wait for the work or cancel it.
     */
    fun checkRestrictedApp(): Job = viewModelScope.launch(dispatchers.io) {
        controller.checkRestrictedApp()
    }

    fun onDisableRestrictedAppClicked(): Job = viewModelScope.launch(dispatchers.io) {
        controller.disableRestrictedApp()
    }
}

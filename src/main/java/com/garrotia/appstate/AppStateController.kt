/*
 * Handles the app-started event by launching one coroutine on the app scope that starts push, sets
 * up user information and fetches licenses.
 */
package com.garrotia.appstate

import unnamed.AppScope
import unnamed.AppStateListener
import unnamed.FetchUserLicensesUseCase
import unnamed.MonitoringUserInfoUseCase
import unnamed.StartPushUseCase
import kotlinx.coroutines.launch

class AppStateController(
    private val monitoringUserInfoUseCase: MonitoringUserInfoUseCase,
    private val startPushUseCase: StartPushUseCase,
    private val fetchUserLicensesUseCase: FetchUserLicensesUseCase,
    private val appScope: AppScope,
) : AppStateListener {

    override fun onAppStarted() {
        // The three suspend calls run in sequence, so each starts only after the previous one
        // returns.
        appScope.launch {
            startPushUseCase.startPush()
            monitoringUserInfoUseCase.setupUserInformation()
            fetchUserLicensesUseCase.fetchUserLicenses()
        }
    }
}

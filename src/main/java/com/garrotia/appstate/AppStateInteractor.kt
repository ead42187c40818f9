/*
 * Implements three app-start use cases over injected gateways: identifying the current user to
 * analytics and the call logger, subscribing to push channels, and fetching licenses. The methods
 * share no state of their own; each reads what it needs from its collaborators.
 */
package com.garrotia.appstate

import unnamed.AnalyticsGateway
import unnamed.CallLogger
import unnamed.CallServiceController
import unnamed.DarkModeGateway
import unnamed.FetchUserLicensesUseCase
import unnamed.MonitoringUserInfoUseCase
import unnamed.PermissionGateway
import unnamed.SessionController
import unnamed.StartPushUseCase
import unnamed.UserPermissionsMapper
import unnamed.UserRepository

class AppStateInteractor(
    private val userRepository: UserRepository,
    private val monitoringGateway: CallLogger,
    private val analyticsGateway: AnalyticsGateway,
    private val permissionGateway: PermissionGateway,
    private val userPermissionsMapper: UserPermissionsMapper,
    private val sessionController: SessionController,
    private val darkModeGateway: DarkModeGateway,
    private val pushGateway: CallServiceController,
) : MonitoringUserInfoUseCase, StartPushUseCase, FetchUserLicensesUseCase {

    override suspend fun setupUserInformation() {
        // With no current user, neither analytics nor the call logger is updated.
        val user = userRepository.getCurrentUser() ?: return
        val lineInfo = permissionGateway.getLineInfo()
        // The mapped line info becomes the permissions sent to analytics, alongside the current
        // dark-mode flag.
        val userType = userPermissionsMapper.map(lineInfo)
        analyticsGateway.identifyUser(
            user = user,
            permissions = userType,
            darkModeEnabled = darkModeGateway.isDarkModeEnabled(),
        )

        monitoringGateway.resetUser(user)
    }

    override suspend fun startPush() {
        // Subscription happens only for an authenticated session; otherwise the call does nothing.
        if (sessionController.isAuthenticated()) {
            pushGateway.subscribeToPushChannels()
        }
    }

    override suspend fun fetchUserLicenses() {
        userRepository.fetchLicenses()
    }
}

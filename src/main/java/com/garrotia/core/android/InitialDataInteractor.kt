/*
 * Implements InitialDataUseCase by handing each call to one injected repository, controller or
 * gateway. Every Result-returning method except getUser returns the repository's result unchanged
 * and logs failures as a side effect. getFeatureFlags also stores successful flags, and
 * getSessionState ranks authentication and permission checks to pick one SessionState. The class
 * keeps no state of its own.
 */
package com.garrotia.core.android

import com.garrotia.entity.SessionState
import unnamed.ConfigRepository
import unnamed.FeatureFlagRepository
import unnamed.FeatureFlags
import unnamed.InitialDataUseCase
import unnamed.Logger
import unnamed.OsVersionProvider
import unnamed.PermissionGateway
import unnamed.CallServiceController
import unnamed.ApiResult
import unnamed.Result
import unnamed.SessionController
import unnamed.SessionRepository
import unnamed.Tag
import unnamed.CallTagRepository
import unnamed.Team
import unnamed.TeamRepository2
import unnamed.User
import unnamed.UserRepository
import unnamed.toFailureException

class InitialDataInteractor(
    private val featureFlagRepository: FeatureFlagRepository,
    private val userRepository: UserRepository,
    private val tagRepository: CallTagRepository,
    private val teamDataSource: TeamRepository2,
    private val permissionGateway: PermissionGateway,
    private val pushGateway: CallServiceController,
    private val osVersionProvider: OsVersionProvider,
    private val logger: Logger,
    private val sessionController: SessionController,
    private val sessionRepository: SessionRepository,
    private val pusherConfigRepository: ConfigRepository,
) : InitialDataUseCase {

    /**
     * `apply` returns the fetched result itself, so callers still see the failure after it is
     * logged.
     */
    override suspend fun getLinkedPhoneNumbers(): Result<List<Team>> =
        teamDataSource.fetchTeams(false).apply {
            if (this is ApiResult.Failure)
                logger.logThrowable(
                    toFailureException()
                )
        }

    override suspend fun getChannels(): Result<List<Tag>> =
        tagRepository.refreshTags().apply {
            if (this is ApiResult.Failure)
                logger.logThrowable(
                    toFailureException()
                )
        }

    override suspend fun clearSession() {
        // The lambda runs for each config result the repository delivers. A success passes only
        // its cluster to the push gateway, and a failure is only logged.
        pusherConfigRepository.observeConfig {
            when (it) {
                is ApiResult.Success -> {
                    val pushNotificationsConfig = it.value
                    pushGateway.onConfigChanged(pushNotificationsConfig.cluster)
                }

                is ApiResult.Failure -> {
                    logger.logThrowable(
                        it.toFailureException()
                    )
                }
            }
        }
    }

    override suspend fun getAccessToken(): Result<String> =
        userRepository.getAccessToken(false).apply {
            if (this is ApiResult.Failure)
                logger.logThrowable(
                    toFailureException()
                )
        }

    override suspend fun getFeatureFlags(): Result<FeatureFlags> =
        featureFlagRepository.getFeatureFlags().apply {
            // Successful flags are saved (before onboarding is done, the old ones are cleared
            // first); the fetched result is still returned unchanged.
            if (this is ApiResult.Success) {
                // Onboarding status is read only after a successful fetch. A failed fetch leaves
                // stored flags untouched.
                if (sessionRepository.isOnboardingDone().not()) {
                    featureFlagRepository.clearFeatureFlags()
                }
                featureFlagRepository.saveFeatureFlags(value)
            }
            if (this is ApiResult.Failure)
                logger.logThrowable(
                    toFailureException()
                )
        }

    /**
     * Checks run top to bottom and the first unmet one wins. For example, an authenticated user
     * missing both battery and phone-state permission gets DOZE_ENABLED, and an unauthenticated
     * user always gets USER_NOT_SIGNED whatever permissions are granted.
     */
    override suspend fun getSessionState(): SessionState =
        when {
            sessionController.isAuthenticated().not() -> SessionState.USER_NOT_SIGNED
            permissionGateway.hasMicrophonePermission.not() -> SessionState.MICRO_PERMISSION_UNGRANTED
            permissionGateway.hasBatteryPermission.not() -> SessionState.DOZE_ENABLED
            permissionGateway.isRestricted -> SessionState.RESTRICTED_APPS_ENABLED
            // Phone-state permission counts only when showPhoneCall() is true. Otherwise this case
            // is skipped even without the permission.
            osVersionProvider.showPhoneCall() && permissionGateway.hasPhoneStatePermission.not() -> SessionState.PHONE_PERMISSION_UNGRANTED
            // Notification permission is checked only when showPushNotification() is true.
            osVersionProvider.showPushNotification() && permissionGateway.hasNotificationPermission.not() -> SessionState.NOTIFICATIONS_PERMISSION_UNGRANTED
            else -> SessionState.USER_SIGNED
        }

    /**
     * Unlike the other fetches, a failure here is returned without being logged.
     */
    override suspend fun getUser(): Result<User> = userRepository.getAndSaveFreshBasicUserInfo()

    /**
     * Releases the push gateway and does nothing else.
     */
    override suspend fun refreshSession() {
        pushGateway.release()
    }
}

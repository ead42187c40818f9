package com.garrotia.core.android

import com.garrotia.entity.SessionState
import unnamed.ConfigRepository
import unnamed.FeatureFlagRepository
import unnamed.FeatureFlags
import unnamed.InitialDataInteractorInterface
import unnamed.Logger
import unnamed.OsVersionProvider
import unnamed.PermissionGateway
import unnamed.PushGateway
import unnamed.Result
import unnamed.SessionController
import unnamed.SessionRepository
import unnamed.Tag
import unnamed.CallTagRepository
import unnamed.Team
import unnamed.TeamRepository
import unnamed.User
import unnamed.UserRepository
import unnamed.asFailureException

class InitialDataInteractor(
    private val featureFlagRepository: FeatureFlagRepository,
    private val userRepository: UserRepository,
    private val tagRepository: CallTagRepository,
    private val teamDataSource: TeamRepository,
    private val permissionGateway: PermissionGateway,
    private val pushGateway: PushGateway,
    private val osVersionProvider: OsVersionProvider,
    private val logger: Logger,
    private val sessionController: SessionController,
    private val sessionRepository: SessionRepository,
    private val pusherConfigRepository: ConfigRepository,
) : InitialDataInteractorInterface {

    override suspend fun fetchCompanyTeams(): Result<List<Team>> =
        teamDataSource.fetchTeams(false).apply {
            if (this is Result.Failure)
                logger.logThrowable(
                    asFailureException()
                )
        }

    override suspend fun refreshTags(): Result<List<Tag>> =
        tagRepository.refreshTags().apply {
            if (this is Result.Failure)
                logger.logThrowable(
                    asFailureException()
                )
        }

    override suspend fun onNewPusherConfig() {
        // Runs for each emitted config: success switches the push cluster, failure is logged and
        // the cluster is left as it was.
        pusherConfigRepository.observeConfig {
            when (it) {
                is Result.Success -> {
                    val pushNotificationsConfig = it.result
                    pushGateway.changeCluster(pushNotificationsConfig.cluster)
                }

                is Result.Failure -> {
                    logger.logThrowable(
                        it.asFailureException()
                    )
                }
            }
        }
    }

    override suspend fun getCallAuthorizationToken(): Result<String> =
        userRepository.getAccessToken(false).apply {
            if (this is Result.Failure)
                logger.logThrowable(
                    asFailureException()
                )
        }

    override suspend fun fetchFeatureFlags(): Result<FeatureFlags> =
        featureFlagRepository.getFeatureFlags().apply {
            // Before onboarding is done, successful flags are saved and then cleared; the fetched
            // result is still returned unchanged.
            if (this is Result.Success) {
                if (sessionRepository.isOnboardingDone().not()) {
                    featureFlagRepository.saveFeatureFlags(result)
                    featureFlagRepository.clearFeatureFlags()
                }
            }
            // Failures are only logged; apply hands the same Result back, so the caller still sees
            // the failure.
            if (this is Result.Failure)
                logger.logThrowable(
                    asFailureException()
                )
        }

    override suspend fun getSessionState(): SessionState =
        when {
            // Checks run in this order and the first failing one decides the state; USER_SIGNED
            // needs every check to pass.
            sessionController.isAuthenticated().not() -> SessionState.USER_NOT_SIGNED
            permissionGateway.addPhoneCallPermission().not() -> SessionState.MICRO_PERMISSION_UNGRANTED
            permissionGateway.checkActiveAlarmsService().not() -> SessionState.DOZE_ENABLED
            permissionGateway.shouldHideApp() -> SessionState.RESTRICTED_APPS_ENABLED
            // Phone and notification permissions only count when osVersionProvider reports this OS
            // needs them.
            osVersionProvider.showPhoneCall() && permissionGateway.phone().not() -> SessionState.PHONE_PERMISSION_UNGRANTED
            osVersionProvider.showPushNotification() && permissionGateway.postNotifications().not() -> SessionState.NOTIFICATIONS_PERMISSION_UNGRANTED
            else -> SessionState.USER_SIGNED
        }

    override suspend fun getUser(): Result<User> = userRepository.getUser()

    override suspend fun refreshSession() {
        // Refreshing the session here only releases the push gateway.
        pushGateway.release()
    }
}

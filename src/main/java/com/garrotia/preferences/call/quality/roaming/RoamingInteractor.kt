/*
 * Reads and changes the current user's roaming server. Both public methods start from the user in
 * UserRepository and return null when there is none. checkServer sends the change to the backend
 * first. Only on success does it update the stored user, the app settings and analytics. Failures
 * are logged and yield null.
 */
package com.garrotia.preferences.call.quality.roaming

import com.garrotia.entity.Roaming
import com.garrotia.entity.analytics.Location
import kotlinx.coroutines.withContext
import unnamed.AnalyticsGateway
import unnamed.ApiResult
import unnamed.AppSettings
import unnamed.CurrentUser
import unnamed.FeatureFlagRepository
import unnamed.GarrotiaDispatchers
import unnamed.Logger
import unnamed.RoamingChangedEvent
import unnamed.ServerChecker
import unnamed.UserRepository
import unnamed.toFailureException

class RoamingInteractor(
    private val userRepository: UserRepository,
    private val analyticsGateway: AnalyticsGateway,
    private val repository: AppSettings,
    private val dispatchers: GarrotiaDispatchers,
    private val featureFlag: FeatureFlagRepository,
    private val logger: Logger
) : RoamingServerProvider, ServerChecker {

    /**
     * The state is built from whatever user the repository returns; null means no current user.
     */
    override suspend fun getRoamingServers(): RoamingState? {
        return userRepository.getCurrentUser()?.toRoamingState()
    }

    /**
     * Runs on the io dispatcher; the returned state shows the new server only when the remote
     * update succeeded.
     */
    override suspend fun checkServer(server: String): RoamingState? =
        withContext(dispatchers.io) {
            userRepository.getCurrentUser()?.let { user ->
                val roaming = Roaming.findByServer(server)
                when (val result =
                    userRepository.updateUserRoaming(user.userId, roaming)) {
                    is ApiResult.ApiSuccess -> {
                        // Local changes come only after ApiSuccess, so a rejected update leaves
                        // the stored user and settings untouched.
                        val updatedUser = user.copy(roaming = roaming.server)
                        userRepository.saveUser(updatedUser)
                        val roamingState = updatedUser.toRoamingState()
                        repository.setRoaming(roaming)
                        analyticsGateway.trackCallEvent(
                            RoamingChangedEvent(Location.Location.SETTINGS, roaming)
                        )
                        roamingState
                    }

                    is ApiResult.ApiError -> {
                        // The failure is logged, not thrown, so callers get null and cannot tell
                        // it apart from having no user.
                        logger.logThrowable(result.toFailureException())
                        null
                    }
                }
            }
        }

    /**
     * A user with no roaming value maps to Roaming.DYNAMIC; the available list is every Roaming
     * entry, in declaration order.
     */
    private fun CurrentUser.toRoamingState() = RoamingState(
        roaming = roaming?.let(Roaming::findByServer) ?: Roaming.DYNAMIC,
        availableRoaming = Roaming.entries
    )
}

/*
 * Backs the settings screen with the app version, onboarding visibility, the current user and
 * availability-preference updates, drawing on the user repository, feature flags, analytics and a
 * logger. A preference update reads the stored user and skips unchanged values. Otherwise it calls
 * the server, and only on success saves the updated copy locally and tracks analytics.
 */
package com.garrotia.settings

import com.garrotia.entity.AvailabilityPreference
import com.garrotia.entity.analytics.AvailabilitiesStatusEventKey
import unnamed.ApiResult
import unnamed.AnalyticsTracker3
import unnamed.AppVersionProvider
import unnamed.AvailabilityPreferenceUpdater
import unnamed.CurrentUser
import unnamed.CurrentUserProvider
import unnamed.FeatureFlag
import unnamed.FeatureFlagRepository
import unnamed.Logger2
import unnamed.OnboardingVisibility
import unnamed.UserRepository
import unnamed.toFailureException

class SettingsInteractor(
    override val appVersion: String,
    private val userRepository: UserRepository,
    private val analyticsGateway: AnalyticsTracker3,
    private val featureFlag: FeatureFlagRepository,
    private val logger: Logger2,
) : AppVersionProvider, OnboardingVisibility, AvailabilityPreferenceUpdater, CurrentUserProvider {

    /**
     * Onboarding is shown only when both the general and the settings onboarding flags are
     * enabled.
     */
    override suspend fun isOnboardingVisible(): Boolean =
        featureFlag.isFeatureEnabled(FeatureFlag.onboarding())
            && featureFlag.isFeatureEnabled(FeatureFlag.settingsOnboarding())

    override suspend fun getCurrentUser(): CurrentUser? {
        return userRepository.getCurrentUser()
    }

    override suspend fun updateAvailabilityPreference(
        availabilityPreference: AvailabilityPreference,
        dismissed: Boolean,
    ): Boolean {
        // With no signed-in user the update counts as a success and no request is made.
        val userPrevious = userRepository.getCurrentUser() ?: return true
        // Picking the preference that is already stored returns true with no request, save or
        // analytics event.
        if (userPrevious.availabilityPreference == availabilityPreference) {
            return true
        }

        return when (val result = userRepository.updateAvailabilityPreference(availabilityPreference, userPrevious.userId)) {
            is ApiResult.ApiError -> {
                // A failure is logged as a throwable and the local user is left untouched, so the
                // caller gets false.
                logger.logThrowable(result.toFailureException())
                false
            }

            is ApiResult.ApiSuccess -> {
                // The local copy changes only after the server has accepted the change, so storage
                // never holds a preference the server rejected.
                userRepository.saveUser(userPrevious.copy(availabilityPreference = availabilityPreference))
                analyticsGateway.trackAvailabilityPreference(
                    availabilityPreference,
                    AvailabilitiesStatusEventKey.MethodType.SETTINGS,
                    dismissed
                )
                true
            }
        }
    }
}

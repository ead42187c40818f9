/*
 * Turns feature flags from the repository into two preference answers, each fetched by a suspend
 * call.
 */
package com.garrotia.preferences

import unnamed.FeatureFlag
import unnamed.FeatureFlagRepository
import unnamed.IPreferencesInteractor

class PreferencesInteractor(
    private val featureFlagRepository: FeatureFlagRepository,
) : IPreferencesInteractor {

    /**
     * The call onboarding flag is read only when the onboarding flag is on, so the answer is true
     * only when both flags are.
     */
    override suspend fun showCallOnboarding(): Boolean =
        if (featureFlagRepository.isFeatureEnabled(FeatureFlag.onboardingFlag())) {
            featureFlagRepository.isFeatureEnabled(FeatureFlag.callOnboardingFlag())
        } else {
            false
        }

    override suspend fun isFeatureEnabled(): Boolean =
        featureFlagRepository.isFeatureEnabled(FeatureFlag.preferencesFlag())
}

package unnamed

/**
 * Whether the settings drawer offers the onboarding.
 */
interface OnboardingVisibility {
    suspend fun isOnboardingVisible(): Boolean
}

package unnamed

/**
 * Flags of the sign-in and onboarding steps that the session is going through.
 */
interface SessionStatus {
    fun setPending(pending: Boolean)
    fun setRedirecting(redirecting: Boolean)
    fun setSetupScreenShown(shown: Boolean)
    fun setOnboardingInProgress(inProgress: Boolean)
    fun setSessionLocked(locked: Boolean)
    fun isUnGrantedPermission(): Boolean
}

package unnamed

/**
 * Each setter sets the one flag of the session being held on a sign-in, setup or onboarding screen;
 * SessionInteractor keeps it and reads it back as isSessionLocked().
 */
interface SessionStatus {
    fun setPending(pending: Boolean)
    fun setRedirecting(redirecting: Boolean)
    fun setSetupScreenShown(shown: Boolean)
    fun setOnboardingInProgress(inProgress: Boolean)
    fun setSessionLocked(locked: Boolean)
}

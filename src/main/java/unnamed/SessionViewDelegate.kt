package unnamed

/** The sign-in screen, told after a forced sign-out whether the refresh token had expired. */
interface SessionViewDelegate {
    fun onLogoutForced(isRefreshTokenExpired: Boolean)
}

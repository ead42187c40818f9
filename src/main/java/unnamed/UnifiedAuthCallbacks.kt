package unnamed

/**
 * The sign-in screen's answers to a unified login deep link: its tokens, or none. SignInViewModel
 * implements it.
 */
interface UnifiedAuthCallbacks {
    fun onUnifiedLogin(unifiedAuthData: UnifiedAuthData)

    fun onEmptyToken()
}

package unnamed

/** The unified-login sign-in: its attempt and view tracking, the sign-in itself and the screen that follows. */
interface SignInFormUseCase {
    suspend fun signInWithUnifiedLogin(unifiedAuthData: UnifiedAuthData)
    suspend fun logSignInAttempt()
    suspend fun trackSignInViewed()
    suspend fun redirectToNext()
}

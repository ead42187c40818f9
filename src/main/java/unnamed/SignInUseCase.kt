package unnamed

/** The sign-in steps the sign-in screen starts. */
interface SignInUseCase {
    suspend fun onLoginSuccess()
    suspend fun onSignInManually()
    suspend fun saveDefaultValuesInLocalCache()
    suspend fun onAuthorisedDataReceived(unifiedAuthData: UnifiedAuthData)
}

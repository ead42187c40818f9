package unnamed

/**
 * Whether the user is already in another call (on this app, or on the phone when checkPhone).
 */
interface UserAlreadyInCallUseCase {
    suspend fun isUserAlreadyInCall(checkPhone: Boolean): Boolean
}

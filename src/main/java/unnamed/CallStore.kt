package unnamed

/**
 * Holds the current call; the reducers write their result through it. CallStateStore implements it.
 */
interface CallStore {
    suspend fun updateCurrentCall(call: Call?): Call?
    suspend fun getCurrentCall(): Call?
}

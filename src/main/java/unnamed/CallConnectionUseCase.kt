package unnamed

/** What the call does when its connection drops and comes back. */
interface CallConnectionUseCase {
    suspend fun onReconnected()
    suspend fun onReconnecting()
}

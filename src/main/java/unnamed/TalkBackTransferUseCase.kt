package unnamed

/**
 * Talks back to the caller being transferred; InCallInteractor implements it.
 */
interface TalkBackTransferUseCase {
    suspend fun talkBack()
}

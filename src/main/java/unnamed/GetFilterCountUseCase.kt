package unnamed

/** The number of call history filters in force. */
interface GetFilterCountUseCase {
    suspend fun produce(): Int
}

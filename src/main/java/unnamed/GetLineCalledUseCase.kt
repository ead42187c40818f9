package unnamed

/**
 * Loads the line a call came in on (or went out through) into the in-call state.
 */
interface GetLineCalledUseCase {
    suspend fun getCalledLine(call: Call)
}

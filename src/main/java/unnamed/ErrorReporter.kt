package unnamed

/**
 * Suspending sink that receives an integer error code with its message text.
 */
interface ErrorReporter {
    suspend fun onError(codeError: Int, errorMessage:String)
}

/*
 * Runs an ApiRequest and applies a suspending block to its ApiResponse, returning the block's
 * result.
 */
package unnamed

interface RequestExecutor {
    suspend fun <T> execute(
        request: ApiRequest,
        block: suspend ApiResponse.() -> T
    ): T
}

/*
 * Contract that hands a list of call quality issues on in one suspending call.
 */
package unnamed

interface DispatchCallQualityWarningsUseCase {
    suspend fun dispatch(warnings: List<CallQualityIssue>)
}

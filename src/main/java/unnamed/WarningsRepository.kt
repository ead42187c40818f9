/*
 * Declares suspending calls that fetch, show and clear call-quality warnings.
 */
package unnamed

interface WarningsRepository {
    suspend fun getWarnings(): List<CallQualityIssue>

    suspend fun showWarnings(warnings: List<CallQualityIssue>)

    suspend fun clearWarnings()
}

/*
 * Exposes a CallQualityIssue state stream, along with a suspending syncNow and a plain refresh.
 */
package unnamed

interface StatefulSource {
    val state: StateStream<CallQualityIssue>

    suspend fun syncNow()

    fun refresh()
}

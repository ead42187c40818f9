/*
 * Holds one response's status, headers, body, timing and optional error type, and the companion
 * allows extension members.
 */
package unnamed

import com.garrotia.entity.monitoring.ErrorType

data class MonitoringResponse(
    val code: Int,
    val message: String,
    val headers: Map<String, String>,
    val body: Any?,
    val responseTimeInMs: Long,
    val status: String,
    val errorType: ErrorType?,
) {
    companion object
}

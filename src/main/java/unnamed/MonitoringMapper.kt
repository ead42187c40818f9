/*
 * Flattens monitoring requests and responses into nested maps under a "request" or "response" key.
 * Authorization and X-Id-Token headers are removed along the way, and error types are mapped to
 * log types.
 */
package unnamed

import com.garrotia.entity.analytics.LogType
import com.garrotia.entity.monitoring.ErrorType

class MonitoringMapper : MonitoringFormatter {

    /**
     * A null body is stored as the string "null" because the map's values are the non-null type
     * Any.
     */
    override fun toResponseMap(monitoringResponse: MonitoringResponse): Map<String, Any> {
        return mapOf(
            "response" to mapOf(
                "response_code" to monitoringResponse.code,
                "response_message" to monitoringResponse.message,
                "response_headers" to filterSensitiveHeaders(monitoringResponse.headers),
                "response_body" to (monitoringResponse.body ?: "null"),
                "response_time_in_ms" to monitoringResponse.responseTimeInMs
            )
        )
    }

    override fun toRequestMap(monitoringRequest: MonitoringRequest): Map<String, Any> {
        return mapOf(
            "request" to mapOf(
                "request_endpoint" to monitoringRequest.url,
                "request_base_url" to monitoringRequest.baseUrl,
                "request_path" to monitoringRequest.path,
                "request_method" to monitoringRequest.method,
                "request_headers" to filterSensitiveHeaders(monitoringRequest.headers),
                "request_body" to (monitoringRequest.body ?: "null"),
            )
        )
    }

    /**
     * Null, and any type other than ERROR or WARNING, maps to INFO.
     */
    override fun toLogType(errorType: ErrorType?): LogType = when (errorType) {
        ErrorType.ERROR -> LogType.ERROR
        ErrorType.WARNING -> LogType.WARNING
        else -> LogType.INFO
    }

    /**
     * Header names are compared ignoring case, so "Authorization" and "x-id-token" are dropped
     * while "Content-Type" is kept.
     */
    fun filterSensitiveHeaders(headers: Map<String, String>): Map<String, String> {
        val sensitiveHeaders = listOf("authorization", "X-Id-Token")
        return headers.filterNot { (key, _) -> sensitiveHeaders.any { it.equals(key, true) } }
    }

    companion object
}

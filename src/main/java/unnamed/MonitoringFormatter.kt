package unnamed

import com.garrotia.entity.analytics.LogType
import com.garrotia.entity.monitoring.ErrorType

/**
 * Turns monitored HTTP requests and responses into log properties; [MonitoringMapper] implements it.
 */
interface MonitoringFormatter {
    fun toResponseMap(monitoringResponse: MonitoringResponse): Map<String, Any>
    fun toRequestMap(monitoringRequest: MonitoringRequest): Map<String, Any>
    fun toLogType(errorType: ErrorType?): LogType
}

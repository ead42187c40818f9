package unnamed

import com.datadog.android.api.context.NetworkInfo
import com.datadog.android.log.model.LogEvent

/**
 * A factory for generating [LogEvent].
 */
interface LogEventFactory {

    /**
     * @param message the log message
     * @param throwable the [Throwable] to log
     * @param attributes attached attributes
     * @param tags tag list
     * @param timestamp time stamp
     * @param threadName the name of the thread calling the log method
     * @param datadogContext current context
     * @param attachNetworkInfo should we attach the network information
     * @param loggerName the logger name
     * @param bundleWithTraces whether to bundle the log with traces
     * @param bundleWithRum whether to bundle the log with RUM
     * @param threads optional JVM threads data
     * @return [LogEvent]
     */
    @Suppress("LongParameterList")
    fun generateLog(
        level: Int,
        message: String,
        throwable: Throwable,
        attributes: Map<String, Any?>,
        tags: Set<String>,
        timestamp: Long,
        threadName: String,
        datadogContext: r00,
        attachNetworkInfo: Boolean,
        loggerName: String,
        bundleWithTraces: Boolean = true,
        bundleWithRum: Boolean = true,
        userInfo: S33? = null,
        accountInfo: B1? = null,
        networkInfo: NetworkInfo? = null,
        threads: List<cP2> = emptyList()
    ): LogEvent

    /**
     * @param message the log message
     * @param errorKind the Error fully qualified class name
     * @param errorMessage the Error message
     * @param errorStack the Error stack trace
     * @param attributes attached attributes
     * @param tags tag list
     * @param timestamp time stamp
     * @param threadName the name of the thread calling the log method
     * @param datadogContext current context
     * @param attachNetworkInfo should we attach the network information
     * @param loggerName the logger name
     * @param bundleWithTraces whether to bundle the log with traces
     * @param bundleWithRum whether to bundle the log with RUM
     * @return [LogEvent]
     */
    @Suppress("LongParameterList")
    fun generateErrorLog(
        level: Int,
        message: String,
        errorKind: String,
        errorMessage: String,
        errorStack: String,
        attributes: Map<String, Any?>,
        tags: Set<String>,
        timestamp: Long,
        threadName: String,
        datadogContext: r00,
        attachNetworkInfo: Boolean,
        loggerName: String,
        bundleWithTraces: Boolean = true,
        bundleWithRum: Boolean = true,
        userInfo: S33? = null,
        accountInfo: B1? = null,
        networkInfo: NetworkInfo? = null
    ): LogEvent
}

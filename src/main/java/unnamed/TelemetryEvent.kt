/*
 * Sealed hierarchy of telemetry events: configuration snapshots, metrics and logs. Configuration
 * and Metric are data classes with value equality, while the message and error subclasses of Log
 * are plain classes compared by identity.
 */
package unnamed

sealed class TelemetryEvent {
    data class Configuration(
        val trackErrors: Boolean,
        val batchSize: Long,
        val batchUploadFrequency: Long,
        val useProxy: Boolean,
        val useLocalEncryption: Boolean,
        val batchProcessingLevel: Int,
    ) : TelemetryEvent()

    data class Metric(
        val message: String,
        val additionalProperties: Map<String, Any?>?,
    ) : TelemetryEvent()

    sealed class Log(
        val message: String,
        val additionalProperties: Map<String, Any?>?,
    ) : TelemetryEvent() {
        class MessageLog(
            message: String,
            additionalProperties: Map<String, Any?>?,
        ) : Log(
            message,
            additionalProperties,
        )

        /**
         * Only message is required; the properties, error, stacktrace and kind all default to
         * null.
         */
        class ErrorLog(
            message: String,
            additionalProperties: Map<String, Any?>? = null,
            val error: Throwable? = null,
            val stacktrace: String? = null,
            val kind: String? = null,
        ) : Log(
            message,
            additionalProperties,
        )
    }
}

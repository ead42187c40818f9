/*
 * Forwards error and fatal entries from the Twilio Voice SDK to a monitoring backend, while debug
 * builds still print every entry through the SDK's previous logger. installLogger swaps in a
 * wrapper that checks each entry with isReportable and passes matching ones to logError. logError
 * works asynchronously: it looks up the current user and call, then sends a typed error event.
 */
package com.garrotia.service.voice.twilio

import com.garrotia.entity.analytics.LogType
import com.twilio.voice.LogLevel
import com.twilio.voice.LogModule
import com.twilio.voice.LogParameters
import com.twilio.voice.LoggerInterface
import com.twilio.voice.Voice
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.CallLogger
import unnamed.CallRepository3
import unnamed.CoroutineDispatchers
import unnamed.UserRepository

class TwilioLogger(
    private val isDebugEnv: Boolean,
    private val monitoringGateway: CallLogger,
    private val userRepository: UserRepository,
    private val callGateway: CallRepository3,
    private val appScope: AppScope,
    private val dispatchers: CoroutineDispatchers,
) {

    fun installLogger() {
        // The existing logger is captured before setLogger runs, so the wrapper hands debug output
        // to the prior logger rather than to itself.
        val logger: LoggerInterface = Voice.getLogger()
        // Wraps the default Twilio logger so reportable entries are also sent to monitoring
        Voice.setLogger { parameters: LogParameters ->
            if (isDebugEnv) {
                logger.log(parameters)
            }

            if (isReportable(parameters)) {
                logError(parameters.module.name, "[{thread-${parameters.thread}} ${parameters.message}]")
            }
        }
    }

    fun logError(module: String, message: String) {
        // The lookups run on the IO dispatcher inside the app scope, so the SDK's logging thread
        // is not blocked. Events are dropped silently when no user is signed in.
        appScope.launch(dispatchers.io) {
            val currentUser = userRepository.getCurrentUser()
                ?: return@launch
            val call = callGateway.getCurrentCall()
            // With no active call, call_uuid is put into the map as null rather than being left
            // out.
            val communicationId = call?.communicationId
            monitoringGateway.logTypedEvent(
                currentUser,
                LogType.ERROR,
                "TWILIO | $module | ERROR",
                buildMap {
                    put("error_twilio_message", message)
                    put("call_uuid", communicationId)
                },
            )
        }
    }

    /**
     * Only errors and fatal entries outside the platform module are reported.
     */
    fun isReportable(
        logParameters: LogParameters,
    ): Boolean {
        // Levels other than ERROR and FATAL, such as warnings, return false whatever the module.
        val levelNeedsReport = logParameters.level == LogLevel.ERROR
                || logParameters.level == LogLevel.FATAL

        val module = logParameters.module

        return levelNeedsReport
                && module != LogModule.PLATFORM
    }

    companion object
}

/*
 * Implements CallLogger by delegating every call to a TelephonyAnalyticsLogger and passing
 * arguments through unchanged, except for null typed-event properties. Most methods are suspend
 * functions, but logError and resetUser are plain functions, so they can be called outside a
 * coroutine. Several interface methods reach logger methods with different names, such as
 * logDisplayInCallView going to logCallStatus and logMonitoringRequest going to logApiCall, so a
 * search by name on one side will not find the other. flush is not part of CallLogger and must be
 * called on this class directly.
 */
package unnamed

import com.garrotia.entity.analytics.LogType
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.entity.audio.RingerMode

class SuspendingLogService(
    private val logService: TelephonyAnalyticsLogger
) : CallLogger {
    override suspend fun logCallWarnings(
        user: User,
        call: Call4,
        warnings: List<CallQualityIssue>
    ) {
        logService.logCallWarnings(user, call, warnings)
    }

    override suspend fun logRtcStats(
        user: User,
        rtcStats: RtcStats,
        call: Call4
    ) {
        logService.logRtcStats(user, rtcStats, call)
    }

    override suspend fun logPayload(user: User, payload: Map<*, *>) {
        logService.logPayload(user, payload)
    }

    override suspend fun logDisplayInCallView(
        call: Call4?,
        user: User,
        permissions: LineInfo,
        isForeground: Boolean?,
        isScreenLocked: Boolean?,
        status: String,
        screen: String
    ) {
        logService.logCallStatus(call, user, permissions, isForeground, isScreenLocked, status, screen)
    }

    override suspend fun logCallEvent(
        user: User,
        eventName: String,
        messageId: String,
        sentTime: Long,
        permissions: LineInfo?,
        payload: Map<*, *>
    ) {
        logService.logCallEvent(user, eventName, messageId, sentTime, permissions, payload)
    }

    override fun logError(message: String, throwable: Throwable) {
        logService.logError(message, throwable)
    }

    override suspend fun logTypedEvent(user: User?, type: LogType, event: String, properties: Map<String, Any?>?) {
        // A null properties map is replaced by an empty map, so the logger always receives a
        // non-null map.
        logService.logTypedEvent(user, type, event, properties ?: emptyMap())
    }

    override suspend fun logAudioState(
        callState: Call4,
        audioOutput: AudioOutput,
        bluetoothDeviceName: String?,
        ringerMode: RingerMode,
        user: User
    ) {
        logService.logAudioState(callState, audioOutput, bluetoothDeviceName, ringerMode, user)
    }

    override suspend fun logWithProperties(user: User, tag: String, message: String, properties: Map<String, *>) {
        logService.logTaggedMessage(user, tag, message, properties)
    }

    override suspend fun logIncomingCallInvitation(callInvitation: CallInvitation, user: User) {
        logService.logCallInvitation(callInvitation, user)
    }

    override fun resetUser(user: User?) {
        // Resetting the user identifies the logger with the given user, which may be null.
        logService.identifyUser(user)
    }

    override suspend fun logChannelEvent(user: User, eventName: String, channel: String, payload: Map<*, *>) {
        logService.logChannelEvent(user, eventName, channel, payload)
    }

    override suspend fun logMonitoringRequest(
        user: User,
        monitoringRequest: MonitoringRequest,
        monitoringResponse: MonitoringResponse?
    ) {
        // Request and response go to logApiCall; the response may be null.
        logService.logApiCall(user, monitoringRequest, monitoringResponse)
    }

    override suspend fun logMonitoringOperation(
        user: User,
        operation: String,
        monitoringRequest: MonitoringRequest,
        monitoringResponse: MonitoringResponse?
    ) {
        logService.logOperation(user, operation, monitoringRequest, monitoringResponse)
    }

    override suspend fun logMessage(user: User, message: Map<String, Any?>) {
        logService.logMessage(user, message)
    }

    /**
     * Forwards to flushLogs; as a suspend function it needs a coroutine to run in.
     */
    suspend fun flush() {
        logService.flushLogs()
    }
}

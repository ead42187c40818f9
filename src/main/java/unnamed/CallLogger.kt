/*
 * Declares the logging contract for call-related telemetry: errors, displayed screens, call and
 * channel events, monitoring exchanges, messages, audio state, quality warnings and RTC stats.
 * Most methods suspend; logError and resetUser do not. The one implemented member, logEvent,
 * forwards to logDisplayInCallView with its message as the status and its location as the screen.
 * It leaves isForeground and isScreenLocked at their null defaults.
 */
package unnamed

import com.garrotia.entity.analytics.LogType
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.entity.audio.RingerMode

interface CallLogger {
    fun logError(message: String, throwable: Throwable)
    /**
     * The call may be null, and isForeground and isScreenLocked default to null, so callers can
     * omit them.
     */
    suspend fun logDisplayInCallView(
        call: Call?,
        user: CurrentUser,
        permissions: LineInfo,
        isForeground: Boolean? = null,
        isScreenLocked: Boolean? = null,
        status: String,
        screen: String,
    )

    suspend fun logCallEvent(
        user: CurrentUser,
        eventName: String,
        messageId: String,
        sentTime: Long,
        permissions: LineInfo?,
        payload: Map<*, *>,
    )

    /**
     * The user may be null here; logTypedEvent is the only other method whose user is nullable.
     */
    fun resetUser(user: CurrentUser?)

    /**
     * The response is nullable, so a request can be logged without one; logMonitoringOperation
     * follows the same rule.
     */
    suspend fun logMonitoringRequest(
        user: CurrentUser,
        monitoringRequest: MonitoringRequest,
        monitoringResponse: MonitoringResponse?,
    )

    suspend fun logMonitoringOperation(
        user: CurrentUser,
        operation: String,
        monitoringRequest: MonitoringRequest,
        monitoringResponse: MonitoringResponse?,
    )

    suspend fun logMessage(
        user: CurrentUser,
        message: Map<String, Any?>,
    )

    suspend fun logIncomingCallInvitation(
        callInvitation: CallInvitation,
        user: CurrentUser,
    )

    suspend fun logWithProperties(
        user: CurrentUser,
        tag: String,
        message: String,
        properties: Map<String, *>,
    )

    suspend fun logAudioState(
        callState: Call,
        audioOutput: AudioOutput,
        bluetoothDeviceName: String?,
        ringerMode: RingerMode,
        user: CurrentUser,
    )

    suspend fun logChannelEvent(
        user: CurrentUser,
        eventName: String,
        channel: String,
        payload: Map<*, *>,
    )

    /**
     * Properties default to null, so a typed event can be logged with only its type and name.
     */
    suspend fun logTypedEvent(
        user: CurrentUser?,
        type: LogType,
        event: String,
        properties: Map<String, Any?>? = null,
    )

    suspend fun logCallWarnings(
        user: CurrentUser,
        call: Call,
        warnings: List<CallQualityIssue>,
    )

    suspend fun logRtcStats(user: CurrentUser, rtcStats: RtcStats, call: Call)

    suspend fun logPayload(
        user: CurrentUser,
        payload: Map<*, *>,
    )

    /** A screen's event outside a call, logged like the in-call view's display with its message as status. */
    suspend fun logEvent(call: Call?, user: CurrentUser, permissions: LineInfo, message: String, location: String) =
        logDisplayInCallView(call, user, permissions, status = message, screen = location)
}

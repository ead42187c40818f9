/*
 * Logging contract for telephony analytics covering user identification, errors, debug text, call
 * status, invitations, call events, quality warnings, audio state, RTC stats, messages, API
 * operations and channel events. identifyUser, logError, logTwilioEvent, logDebug and logPayload
 * are plain calls, while every other member suspends. flushLogs is the only member that takes no
 * parameters.
 */
package unnamed

import com.garrotia.entity.analytics.LogType
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.entity.audio.RingerMode

interface TelephonyAnalyticsLogger {
    fun identifyUser(user: User?)

    fun logError(
        message: String,
        throwable: Throwable?,
    )

    /**
     * message defaults to null, which is the only default parameter in this interface, so callers
     * may omit it.
     */
    fun logTwilioEvent(
        user: User?,
        type: LogType,
        event: String,
        message: String? = null,
    )

    fun logDebug(message: String)

    fun logPayload(
        user: User,
        payload: Map<*, *>,
    )

    /**
     * The annotation silences a static-analysis rule about this method's seven parameters.
     */
    @Suppress("LongParameterList")
    suspend fun logCallStatus(
        call: Call?,
        user: User,
        permissions: LineInfo?,
        isForeground: Boolean?,
        isScreenLocked: Boolean?,
        status: String,
        screen: String,
    )

    suspend fun logCallInvitation(
        callInvitation: CallInvitation,
        user: User?,
    )

    suspend fun logCallEvent(
        user: User,
        eventName: String,
        messageId: String,
        sentTime: Long,
        permissions: LineInfo?,
        payload: Map<*, *>,
    )

    suspend fun logCallWarnings(
        user: User,
        call: Call,
        warnings: List<CallQualityIssue>,
    )

    suspend fun logAudioState(
        callState: Call,
        audioOutput: AudioOutput,
        bluetoothDeviceName: String?,
        ringerMode: RingerMode?,
        user: User,
    )

    suspend fun logRtcStats(
        user: User,
        rtcStats: RtcStats,
        call: Call,
    )

    suspend fun logMessage(
        user: User,
        message: Map<String, Any?>,
    )

    /**
     * Unlike logTaggedMessage, both user and properties may be null here.
     */
    suspend fun logTypedEvent(
        user: User?,
        type: LogType,
        event: String,
        properties: Map<String, Any?>?,
    )

    /**
     * response is nullable in both logOperation and logApiCall, so a request can be logged without
     * a reply.
     */
    suspend fun logOperation(
        user: User,
        operation: String,
        request: MonitoringRequest,
        response: MonitoringResponse?,
    )

    suspend fun logApiCall(
        user: User,
        request: MonitoringRequest,
        response: MonitoringResponse?,
    )

    suspend fun logTaggedMessage(
        user: User,
        tag: String,
        message: String,
        properties: Map<String, Any?>,
    )

    suspend fun flushLogs()

    suspend fun logChannelEvent(
        user: User?,
        eventName: String,
        channel: String,
        payload: Map<*, *>?,
    )
}

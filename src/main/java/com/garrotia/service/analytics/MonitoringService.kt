/*
 * Turns app events such as call status, audio state, HTTP and GraphQL traffic, push and websocket
 * messages and alerts into flat attribute maps and sends them to a Datadog logger, while errors,
 * debug lines and user identity go to Crashlytics. Most public methods only build an event name
 * and a properties map, then hand both to log. log adds user metadata and a token, serializes the
 * map on the default dispatcher and picks the Datadog level from LogType. Work is launched on the
 * shared app scope, so methods return before anything is sent.
 */
package com.garrotia.service.analytics

import com.garrotia.entity.analytics.LogType
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.entity.audio.RingerMode
import com.datadog.android.log.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppScope
import unnamed.Call
import unnamed.CallAnalyticsMapper
import unnamed.CallInvitation
import unnamed.CallStatusMapper
import unnamed.CurrentUser
import unnamed.DeviceInfoStore
import unnamed.FirebaseAnalyticsProvider
import unnamed.LineInfo
import unnamed.Logger2
import unnamed.MapDecoder
import unnamed.MonitoringFormatter
import unnamed.MonitoringRequest
import unnamed.MonitoringResponse
import unnamed.PermissionResultMapper
import unnamed.PushMapper
import unnamed.TelephonyAnalyticsLogger
import unnamed.TokenStorage
import unnamed.MetadataProvider
import unnamed.UserPermissionsMapper
import unnamed.CallQualityIssue
import unnamed.RtcStats
import unnamed.User

/**
 * The injected mappers own all payload formatting, and this class only chooses event names, levels
 * and the order in which maps are merged.
 */
class MonitoringService(
    private val logCallMapper: CallAnalyticsMapper,
    private val logHttpMapper: MonitoringFormatter,
    private val logPushMapper: PushMapper,
    private val logUserMapper: MetadataProvider,
    private val datadogLogMapper: MapDecoder<String>,
    private val datadogLogger: Logger,
    private val crashlytics: FirebaseCrashlytics,
    private val firebaseAnalyticsProvider: FirebaseAnalyticsProvider,
    private val callStatusMapper: CallStatusMapper,
    private val userPermissionsMapper: UserPermissionsMapper,
    private val logUserPermissionsMapper: PermissionResultMapper,
    private val instanceIdProvider: TokenStorage,
    private val appScope: AppScope,
    private val dispatchers: DeviceInfoStore,
    private val logger: Logger2,
) : TelephonyAnalyticsLogger {

    /**
     * Forwards to log unchanged, so this also returns before the event is built or sent.
     */
    override suspend fun logTypedEvent(user: User?, type: LogType, event: String, properties: Map<String, Any?>?) =
        log(user, type, event, properties)

    // The event is sent from the app scope; the caller does not wait for it.
    suspend fun log(user: CurrentUser?, type: LogType, event: String, properties: Map<String, Any?>?) {
        appScope.launch {
            val token = instanceIdProvider.clearToken()
            // Merge order decides key conflicts: "message" is written first, then the caller's
            // properties, then user metadata. A properties entry named "message" therefore
            // replaces the event name, and metadata keys replace both.
            val data = mutableMapOf<String, Any?>(
                "message" to event
            ).apply {
                if (properties != null) putAll(properties)
            }
            data.putAll(logUserMapper.provide(user, token.orEmpty()))
            try {
                // Serialization runs on the default dispatcher, away from the dispatcher the app
                // scope launched on.
                val json = withContext(dispatchers.default) {
                    datadogLogMapper.decode(data)
                }
                logger.debug("type = $type | data = $json")
                // A null result from the decoder drops the event, and only the debug line above
                // records it.
                if (json != null) {
                    when (type) {
                        LogType.INFO -> datadogLogger.i(json)
                        LogType.WARNING -> datadogLogger.w(json)
                        LogType.ERROR -> datadogLogger.e(json)
                    }
                }
            } catch (e: OutOfMemoryError) {
                logger.debug(
                    "OOM Occurs when trying to log a request event name = $event",
                )
            }
        }
    }

    override suspend fun logCallStatus(
        call: Call?,
        user: User,
        permissions: LineInfo?,
        isForeground: Boolean?,
        isScreenLocked: Boolean?,
        status: String,
        screen: String,
    ) {
        val logUserPermissions = userPermissionsMapper.map(permissions)
        log(
            user,
            LogType.INFO,
            "INCALL DISPLAY | $status",
            buildMap {
                // Later puts override earlier ones. If the call payload or the permission map had
                // a "location" key, the screen argument would replace it.
                putAll(logCallMapper.buildCallPayload(call))
                putAll(logUserPermissionsMapper.mapPermissionResults(logUserPermissions))
                put("is_foreground", isForeground)
                put("is_locked", isScreenLocked)
                put("location", screen)
            },
        )
    }

    override suspend fun logCallInvitation(callInvitation: CallInvitation, user: User?) {
        // An expired invitation is always logged at ERROR level.
        log(user, LogType.ERROR, "VoIP | EXPIRED", logCallMapper.buildCallInfoPayload(callInvitation))
    }

    override suspend fun logAudioState(
        callState: Call,
        audioOutput: AudioOutput,
        bluetoothDeviceName: String?,
        ringerMode: RingerMode?,
        user: User,
    ) {
        // The level comes from the call status through the mapper. The event name becomes "VoIP |
        // null" when there is no status.
        log(
            user = user,
            type = logCallMapper.toLogType(callState?.callStatus),
            event = "VoIP | ${callState?.callStatus?.let { callStatusMapper.toName(it) } ?: "null"}",
            properties = buildMap {
                putAll(logCallMapper.buildCallPayload(callState))
                if (callState != null) putAll(logCallMapper.buildParticipantsPayload(callState.participants))
                // A null ringer mode is reported as RingerMode.UNKNOWN.
                putAll(
                    logCallMapper.buildAudioPayload(
                        audioOutput,
                        bluetoothDeviceName,
                        ringerMode ?: RingerMode.UNKNOWN,
                    ),
                )
            },
        )
        // Keep the latest call uuid as a Crashlytics custom key
        appScope.launch {
            // This launch is separate from the one in log, so the Crashlytics key is set whether
            // or not the Datadog event is sent. Each audio-state log overwrites the key.
            crashlytics.apply { if (callState != null) setCustomKey("last_call_uuid", callState.communicationId) }
        }
    }

    override suspend fun logCallWarnings(user: User, call: Call, warnings: List<CallQualityIssue>) {
        // An empty warnings list produces no event.
        if (warnings.isNotEmpty()) {
            log(user, LogType.WARNING, "VoIP | QUALITY WARNING", logCallMapper.buildWarningsPayload(call, warnings))
        }
    }

    override suspend fun logRtcStats(user: User, rtcStats: RtcStats, call: Call) {
        log(user, LogType.INFO, "CALL_QUALITY_STATS", logCallMapper.buildRtcStatsPayload(rtcStats, call))
    }

    override suspend fun flushLogs() {
        // Sends one fixed WARNING event with no user and no properties.
        log(null, LogType.WARNING, "VoIP | CALL_NOT_TIMEOUT_BY_TWILIO", null)
    }

    /**
     * The message is always added to the Crashlytics log, and an exception is recorded only when
     * one is passed.
     */
    override fun logError(message: String, throwable: Throwable?) {
        appScope.launch {
            crashlytics.apply {
                log(message)
                if (throwable != null) recordException(throwable)
            }
        }
    }

    override fun logDebug(message: String) {
        appScope.launch {
            crashlytics.apply { log(message) }
        }
    }

    override suspend fun logCallEvent(user: User, eventName: String, messageId: String, sentTime: Long, permissions: LineInfo?, payload: Map<*, *>) {
        log(
            user,
            LogType.INFO,
            "Firebase | $eventName",
            buildMap {
                // The raw payload is nested under "data". Permission attributes are added only
                // when permissions are given.
                put("data", payload)
                put("messageId", messageId)
                put("sentTime", sentTime)
                if (permissions != null) {
                    val logUserPermissions = userPermissionsMapper.map(permissions)
                    putAll(logUserPermissionsMapper.mapPermissionResults(logUserPermissions))
                }
            },
        )
    }

    override fun logTwilioEvent(user: User?, type: LogType, event: String, message: String?) {
        appScope.launch(dispatchers.io) {
            // The text is stored under "message", so in log it replaces the event name under that
            // key. For example, event "X" with message "hi" produces data["message"] == "hi".
            val properties = message?.let { mapOf("message" to it) }
            log(user, type, event, properties)
        }
    }

    override fun logPayload(user: User, payload: Map<*, *>) {
        // Launches on the io dispatcher, and log then launches again on the app scope.
        appScope.launch(dispatchers.io) {
            val logAttributes = mapOf("metadata" to payload)
            log(user, LogType.INFO, "TWILIO | TWILIO_CALL_MESSAGE", logAttributes)
        }
    }

    override fun identifyUser(user: User?) {
        // A null user is ignored, and Crashlytics and analytics keep any identity set earlier.
        user ?: return

        appScope.launch {
            crashlytics.apply {
                // The user id is stored as text in Crashlytics, while analytics receives both the
                // user id and the company id.
                setUserId(user.userId.toString())
                setCustomKey("user_email", user.email)
                firebaseAnalyticsProvider.setUser(user.userId, user.companyId)
            }
        }
    }

    override suspend fun logApiCall(user: User, request: MonitoringRequest, response: MonitoringResponse?) {
        val properties = buildMap<String, Any?> {
            putAll(logHttpMapper.toRequestMap(request))
            if (response != null) putAll(logHttpMapper.toResponseMap(response))
        }
        val type = logHttpMapper.toLogType(response?.errorType)
        // A response code is appended only for non-INFO levels, for example "HTTP | GET | /path |
        // <status> 404". With no response, the status and code render as "null".
        val code = if (type == LogType.INFO) "" else " ${response?.code}"
        log(user, type, "HTTP | ${request.method} | ${request.path} | ${response?.status}$code", properties)
    }

    override suspend fun logOperation(user: User, operation: String, request: MonitoringRequest, response: MonitoringResponse?) {
        val properties = buildMap<String, Any?> {
            putAll(logHttpMapper.toRequestMap(request))
            if (response != null) putAll(logHttpMapper.toResponseMap(response))
        }
        val type = logHttpMapper.toLogType(response?.errorType)
        // Unlike logApiCall, a 200 code is also left out even when the level is not INFO.
        val code = if (type == LogType.INFO || response?.code == 200) "" else " ${response?.code}"
        log(user, type, "GQL | $operation | ${response?.status}$code", properties)
    }

    override suspend fun logMessage(user: User, message: Map<String, Any?>) {
        // Only messages whose "type" is "error" are logged at ERROR level, and every other type is
        // logged at INFO.
        val type = if (message["type"] == "error") LogType.ERROR else LogType.INFO
        // For "data" the operation is the first key of payload.data. For "error" it is the "type"
        // of the first entry in payload.errors. Any cast that fails yields null and so no suffix.
        val operation = when (message["type"]) {
            "data" -> (message["payload"] as? MutableMap<String, Any?>)?.let { it["data"] as? MutableMap<String, Any?> }?.keys?.firstOrNull()
            "error" -> ((message["payload"] as? MutableMap<String, Any?>)?.let { it["errors"] as? List<Map<String, Any?>> })?.firstOrNull()?.get("type") as? String
            else -> null
        }
        val operationSuffix = if (operation != null) " | $operation" else ""
        // A data message whose payload.data has the key onNotifyMessageAdded is logged as "GQL |
        // WEBSOCKET | onNotifyMessageAdded | INFO".
        log(user, type, "GQL | WEBSOCKET$operationSuffix | ${type.name}", redactMessageText(message))
    }

    override suspend fun logChannelEvent(user: User?, eventName: String, channel: String, payload: Map<*, *>?) {
        // The push mapper builds the whole property map from the event name, channel and payload.
        log(user, LogType.INFO, "WebSocket | $eventName | $channel", logPushMapper.buildPushPayload(eventName, channel, payload))
    }

    override suspend fun logTaggedMessage(user: User, tag: String, message: String, properties: Map<String, Any?>) {
        // Properties are added with plus after the alert entry, so a caller key named "alert"
        // replaces it.
        log(user, LogType.ERROR, "ALERT | $tag | $message", mapOf("alert" to mapOf("tag" to tag, "message" to message)) + properties)
    }

    // Masks the text of an added chat message in place before the message is logged.
    fun redactMessageText(message: Map<String, Any?>): Map<String, Any?> {
        // Only "data" messages are searched, and the text is masked only when each nested level is
        // a mutable map.
        if (message["type"] != "data") return message
        (((message["payload"] as? MutableMap<String, Any?>)?.get("data") as? MutableMap<String, Any?>)?.get("onNotifyMessageAdded") as MutableMap<String, Any?>?)?.get("message")?.let { msg ->
            @Suppress("UNCHECKED_CAST")
            (msg as MutableMap<String, Any?>).set("text", "<REDACTED>")
        }
        // The same instance is returned, so the caller's map now holds the masked text too.
        return message
    }

    companion object
}

/*
 * Handles incoming Firebase Cloud Messaging pushes and token refreshes for a signed-in user. Each
 * message is handled in a coroutine on the app scope, switched to the IO dispatcher, and dropped
 * unless the session is authenticated. Data entries are routed by key: Twilio voice-call entries
 * go to the call provider, whose invite and cancel callbacks produce notifications and monitoring
 * events, while "pinpoint.jsonBody" entries are parsed into an assignment that becomes a message,
 * voicemail or missed-call notification. Messages with no handled entry are logged as "unknown";
 * new tokens are stored and then registered.
 */
package com.garrotia.service.push.notifications

import com.garrotia.entity.analytics.LogType
import com.garrotia.service.provider.ITwilioCallProvider
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppScope
import unnamed.BaseMessagingService
import unnamed.CallLogger
import unnamed.CallNotificationHandler
import unnamed.CallServiceController
import unnamed.CallStateListener2
import unnamed.CoroutineDispatchers
import unnamed.LineInfo
import unnamed.LogTags
import unnamed.Logger2
import unnamed.PayloadParser
import unnamed.PermissionGateway
import unnamed.PushPayloadParser
import unnamed.SessionController2
import unnamed.TokenStorage
import unnamed.UserRepository

class FirebaseMessagingHandlerService : BaseMessagingService() {

    @Inject
    lateinit var dispatchers: CoroutineDispatchers

    @Inject
    lateinit var sessionController: SessionController2

    @Inject
    lateinit var twilioCallProvider: ITwilioCallProvider

    /**
     * Parses raw push data: the call id and call invite in the Twilio path, and the assignment
     * envelope in the "pinpoint.jsonBody" path.
     */
    @Inject
    lateinit var pushMapper: PushPayloadParser

    /**
     * Parses only the inner assignment payload, after pushMapper has unwrapped it.
     */
    @Inject
    lateinit var pinpointPushMapper: PayloadParser

    @Inject
    lateinit var monitorGateway: CallLogger

    @Inject
    lateinit var logger: Logger2

    @Inject
    lateinit var instanceIdProvider: TokenStorage

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var controller: CallNotificationHandler

    @Inject
    lateinit var notificationGateway: CallServiceController

    @Inject
    lateinit var firebasePerfDataSource: CallStateListener2

    @Inject
    lateinit var permissionGateway: PermissionGateway

    @Inject
    lateinit var appScope: AppScope

    companion object

    private suspend fun handleMessage(remoteMessage: RemoteMessage)
        = withContext(dispatchers.io) {
        // When not authenticated, nothing is logged or shown, not even the "unknown" event.
        if (!sessionController.isAuthenticated()) {
            return@withContext
        }

        logger.debug(
            msg = remoteMessage.data.toString(),
            tags = setOf(LogTags.push())
        )
        // Set only by a matched branch; it tells the "unknown" log whether any entry was
        // recognised.
        var isHandledMessage = false
        // Every entry is examined, so one push carrying both keys is handled once per matching
        // key.
        for (data in remoteMessage.data) {
            when (data.key) {
                "twi_message_type" -> {
                    isHandledMessage = true
                    // Line info is collected only on the call path; the other log calls pass null.
                    val lineInfo = permissionGateway.getLineInfo()
                    logFirebaseMessage(remoteMessage, "call", lineInfo)
                    // Any other value of this key still counts as handled and is logged as "call",
                    // but starts no call handling.
                    if (data.value == "twilio.voice.call") {
                        val callId = pushMapper.getDataValue(remoteMessage.data)
                        // The call id is removed from the call state listener before the provider
                        // handles the push.
                        firebasePerfDataSource.removeCall(callId)

                        twilioCallProvider.handleIncomingPush(
                            payload = remoteMessage.data,
                            onIncomingCallInvite = { isActive, callInvite ->
                                logEvent("CALL_INVITE_RECEIVED", callId)
                                controller.createCallNotifications(pushMapper.parseCallInvite(remoteMessage.data, callInvite), isActive)
                            },
                            onCancelCallInvite = { callUuid, exception ->
                                logEvent("CALL_INVITE_CANCELLED", callUuid, exception?.errorCode, exception?.message)
                                controller.createErrorNotification(callUuid, exception?.errorCode, exception?.message)
                            }
                        )
                    }
                }
                "pinpoint.jsonBody" -> {
                    // A failure in parsing or notifying is logged and swallowed; the loop
                    // continues and, unless another entry matched, the push ends up logged as
                    // "unknown".
                    try {
                        val assignment = pushMapper.parseCallAssignment(data.value)
                        // Types other than the three listed are skipped silently and leave the
                        // flag unchanged.
                        when (assignment.type) {
                            "messageNew" -> {
                                isHandledMessage = true
                                logFirebaseMessage(remoteMessage, "new message")
                                controller.createMessageNotification(
                                    pinpointPushMapper.parseAsync(assignment.payload)
                                )
                            }
                            "voicemail",
                            "missed_call" -> {
                                isHandledMessage = true
                                logFirebaseMessage(remoteMessage, "missed voicemail")
                                controller.onCallItem(
                                    pinpointPushMapper.parsePayload(assignment.payload)
                                )
                            }
                        }
                    } catch (e: Exception) {
                        logger.logThrowable(e)
                    }
                }
            }
        }

        if (!isHandledMessage) {
            logFirebaseMessage(remoteMessage, "unknown")
        }
    }

    /**
     * Launches its own coroutine on the app scope with the IO dispatcher, so the caller does not
     * wait for the log; nothing is logged when there is no current user.
     */
    private fun logEvent(eventName: String, callId: String, errorCode: Int? = null, message: String? = null) {
        appScope.launch(dispatchers.io) {
            userRepository.getCurrentUser()?.let { user ->
                monitorGateway.logTypedEvent(
                    user,
                    LogType.INFO,
                    "VoIP | $eventName",
                    mapOf(
                        "android" to mutableMapOf<String, Any>().apply {
                            // The call id is always sent; the Twilio error code and message are
                            // added only when non-null, so an invite event carries just
                            // "call_sid".
                            this["call_sid"] = callId
                            errorCode?.let { put("twilio_code_error", it) }
                            message?.let { put("error_message", it) }
                        }
                    )
                )
            }
        }
    }

    /**
     * Runs in the caller's coroutine; a missing message id is sent as an empty string.
     */
    private suspend fun logFirebaseMessage(
        remoteMessage: RemoteMessage,
        eventName: String,
        permissions: LineInfo? = null
    ) {
        userRepository.getCurrentUser()?.let {
            monitorGateway.logCallEvent(
                it,
                eventName,
                remoteMessage.messageId.orEmpty(),
                remoteMessage.sentTime,
                permissions,
                remoteMessage.data
            )
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // No dispatcher is given here because handleMessage switches to the IO dispatcher itself.
        appScope.launch {
            handleMessage(remoteMessage)
        }
    }

    /**
     * Persist updated FCM token.
     * Called when a new token is generated.
     */
    override fun onNewToken(token: String) {
        // Both calls run in one coroutine, so the token is saved before it is registered.
        appScope.launch {
            instanceIdProvider.saveToken(token)
            controller.registerPushToken(token)
        }
    }
}

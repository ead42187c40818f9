/*
 * Runs voice calls by starting a call-handling Android service with an intent that carries the
 * call data, then binding to it so that later commands (stop, end, dial, restart) reach the bound
 * service instance. Each call start sends two intents: one with extras to start the service and a
 * bare one to bind. The connection callback stores the service in callHandler, and an unbind or a
 * lost connection clears it. Push-token registration and unregistration go through the call
 * provider on the FCM channel, and only the logger and monitoring hear the outcome.
 */
package com.garrotia.service.voice

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.garrotia.core.android.call.models.ParcelableCallInvitation
import com.garrotia.entity.FailureReason
import com.garrotia.entity.analytics.LogType
import com.garrotia.service.provider.ITwilioCallProvider
import com.garrotia.service.voice.taskremoval.TaskRemovalDetectorHandlerService
import com.garrotia.service.voice.twilio.TwilioCallHandlerService
import com.twilio.voice.Voice
import java.util.NoSuchElementException
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ApiResult
import unnamed.CallInvitation
import unnamed.CallParticipant
import unnamed.CallParticipants
import unnamed.CallServiceContract
import unnamed.ErrorMessage
import unnamed.InstanceIdProvider
import unnamed.OutboundExternalCallParams
import unnamed.OutboundInternalCallParams
import unnamed.ParticipantFinder
import unnamed.VoiceLogger
import unnamed.VoiceMonitoring
import unnamed.Assigner
import unnamed.asSuccess
import unnamed.fail

class CallService(
    private val context: Context,
    private val callProvider: ITwilioCallProvider,
    private val instanceIdProvider: InstanceIdProvider,
    private val monitoring: VoiceMonitoring,
    private val logger: VoiceLogger,
) : CallServiceContract {

    /**
     * Holds the connection from the latest bind; unbindCallService needs this same object to
     * release that binding.
     */
    private var serviceConnection: ServiceConnection? = null
    /**
     * True from a bindService call until the matching unbind, so unbindCallService releases only a
     * binding that was actually made.
     */
    private var bound = AtomicBoolean(false)

    /**
     * Set only through setCallHandler, so forwarded commands do nothing until the service connects
     * and again after an unbind or a lost connection.
     */
    private var callHandler: TwilioCallHandlerService? = null

    override fun release() {
        notSupported()
    }

    override fun hasActiveCall(): Boolean = throw UnsupportedOperationException()

    override suspend fun awaitCallHandler(): Nothing = throw UnsupportedOperationException()

    override suspend fun handleIncomingInvitation(callInvitation: CallInvitation?) {
        // The outer intent carries the invitation and starts the service, and the inner bare
        // intent is used only to bind. The invitation must be a ParcelableCallInvitation, because
        // the cast throws for anything else, null included.
        Intent(context, TwilioCallHandlerService::class.java).also {
            Intent(context, TwilioCallHandlerService::class.java).also { boundServiceIntent ->
                it.putExtra("incoming_call_invitation", callInvitation as ParcelableCallInvitation)

                context.startService(it)
                bindCallService(boundServiceIntent)
            }
        }
    }

    override suspend fun startConferenceCall(callInvitation: CallInvitation?) {
        Intent(context, TwilioCallHandlerService::class.java).also {
            Intent(context, TwilioCallHandlerService::class.java).also { boundServiceIntent ->
                it.putExtra("incoming_call_invitation", callInvitation as ParcelableCallInvitation)
                // The only difference from handleIncomingInvitation is this flag extra added to
                // the start intent.
                it.putExtra("EXTRA_CONFERENCE_CALL", true)

                context.startService(it)
                bindCallService(boundServiceIntent)
            }
        }
    }

    override fun startTaskRemovalDetector(callInvitation: CallInvitation?) {
        context.startService(
            Intent(context, TaskRemovalDetectorHandlerService::class.java)
                .apply {
                    // A null invitation is allowed here: the extra is left out and the detector
                    // service still starts.
                    callInvitation?.let { putExtra("EXTRA_INBOUND_CALL_INVITATION", it as ParcelableCallInvitation) }
                }
        )
    }

    override suspend fun restartCallHandler() {
        // Does nothing when no service is bound yet.
        callHandler?.restart()
    }

    /**
     * The result is only logged, and the caller gets nothing back either way.
     */
    override fun unregisterPushToken(callAuthToken: String, pushToken: String) {
        callProvider.unregister(
            callAuthToken = callAuthToken,
            channel = Voice.RegistrationChannel.FCM,
            fcmToken = pushToken,
            success = { _, _ -> logger.info("Successfully unregistered FCM") },
            failure = { error, _, _ -> logger.error("Unregistration Error: ${error.errorCode}, ${error.message}") },
        )
    }

    /**
     * Both outcomes are reported to monitoring under the given user, which may be null and is
     * passed on unchanged, and also to the logger.
     */
    override fun registerPushToken(user: Assigner?, callAuthToken: String, pushToken: String) {
        callProvider.register(
            callAuthToken = callAuthToken,
            channel = Voice.RegistrationChannel.FCM,
            fcmToken = pushToken,
            success = { _, _ ->
                monitoring.log(user , LogType.INFO, "TWILIO | TWILIO_REGISTRATION_SUCCESS")
                logger.info("Successfully registered FCM")
            },
            failure = { error, _, _ ->
                monitoring.logWithDetails(
                    user = user,
                    status = LogType.ERROR,
                    newModule = "TWILIO | TWILIO_REGISTRATION_FAILURE",
                    manualLog = "Registration Error ${error.errorCode}, ${error.message} because ${error.explanation}"
                )
                logger.error(
                    "registerPushToken",
                    Throwable("Registration Error: ${error.errorCode}, ${error.message} because ${error.explanation}")
                )
            },
        )
    }

    override suspend fun startInternalCall(
        callAuthToken: String,
        callerId: String,
        teammateId: Int,
    ) {
        // The task-removal detector is started before the call service and gets no invitation.
        startTaskRemovalDetector()
        Intent(context, TwilioCallHandlerService::class.java).also {
            Intent(context, TwilioCallHandlerService::class.java).also { boundServiceIntent ->
                it.putExtra(
                    "outbound_internal_call",
                    OutboundInternalCallParams(
                        callAuthToken = callAuthToken,
                        callerId = callerId,
                        teammateId = teammateId,
                        callerName = context.getString(ErrorMessage.internal_call_caller_name),
                    ),
                )

                // The caller name comes from a string resource looked up when the call starts.
                context.startService(it)
                bindCallService(boundServiceIntent)
            }
        }
    }

    /**
     * selectedPhone is filled with the same number as phoneNumber.
     */
    override suspend fun startExternalCall(callAuthToken: String, callerId: String, phoneNumber: String) {
        startTaskRemovalDetector()
        Intent(context, TwilioCallHandlerService::class.java).also {
            Intent(context, TwilioCallHandlerService::class.java).also { boundServiceIntent ->
                it.putExtra(
                    "outbound_external_call",
                    OutboundExternalCallParams(
                        callAuthToken = callAuthToken,
                        callerId = callerId,
                        phoneNumber = phoneNumber,
                        selectedPhone = phoneNumber,
                    ),
                )

                context.startService(it)
                bindCallService(boundServiceIntent)
            }
        }
    }

    override fun stopCall() {
        // stopCall, endCall and dial are silently skipped while callHandler is null.
        callHandler?.stopCall()
    }

    override fun endCall() {
        callHandler?.endCall()
    }

    override fun dial(number: String) {
        callHandler?.dial(number)
    }

    override fun answerCall(callInvitation: CallInvitation) {
        // Answering skips the bound service and hands the invitation's original push payload back
        // to the provider.
        callProvider.handleMessage(
            context = context,
            notificationPayload = (callInvitation as ParcelableCallInvitation).originalPayload,
        )
    }

    override suspend fun registerNewCallAuthToken(user: Assigner?, callAuthToken: String) {
        val token: String? = instanceIdProvider.getPushToken()
        // If no push token is available, nothing is registered and no error is raised.
        if (token != null) registerPushToken(user, callAuthToken, token)
    }

    override suspend fun getCurrentUserInParticipant(
        userId: Int,
        call: CallParticipants?,
    ): ApiResult<CallParticipant> {
        // Both failure paths return a CACHE failure wrapping a NoSuchElementException. For
        // example, if a device id exists but no participant matches user 42, the message is "No
        // participant with 42".
        val deviceId = instanceIdProvider.getDeviceId()

        return if (deviceId != null) {
            val currentParticipant = ParticipantFinder.findParticipant(call, userId, deviceId)
            currentParticipant?.asSuccess() ?: fail(
                thr = NoSuchElementException(),
                message = "No participant with $userId",
                reason = FailureReason.CACHE,
            )
        } else {
            fail(
                thr = NoSuchElementException(),
                message = "Unable to retrieve device id will searching participant (id: $userId)",
                reason = FailureReason.CACHE,
            )
        }
    }

    override fun stopCallServices() {
        Intent(context, TwilioCallHandlerService::class.java).also {
            val taskRemovalIntent = Intent(context, TaskRemovalDetectorHandlerService::class.java)
            // Stops both services and then releases the binding, which also clears callHandler.
            context.stopService(it)
            context.stopService(taskRemovalIntent)
            unbindCallService()
        }
    }

    /**
     * Each call builds a new connection object, and bindCallService creates one per bind.
     */
    fun createServiceConnection(): ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, baseBinder: IBinder?) {
            logger.info("Service connected")
            // Assumes the service returns its LocalBinder; any other binder type makes this cast
            // throw.
            val binder = baseBinder as TwilioCallHandlerService.LocalBinder
            setCallHandler(binder.getService())
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            logger.info("Connection to service lost")
            setCallHandler(null)
        }
    }

    fun bindCallService(boundServiceIntent: Intent) {
        // Releases any earlier binding first, so only one binding is held and the old connection
        // is unbound before the field is overwritten.
        unbindCallService()
        serviceConnection = createServiceConnection()
        context.bindService(boundServiceIntent, requireNotNull(serviceConnection), Context.BIND_AUTO_CREATE)
        // Marked bound right after bindService, before the connection callback arrives, so a later
        // unbind works even while callHandler is still null.
        bound = AtomicBoolean(true)
    }

    fun unbindCallService() {
        if (bound.get()) {
            bound = AtomicBoolean(false)
            context.unbindService(requireNotNull(serviceConnection))
            // Cleared here because Android calls onServiceDisconnected only when a connection is
            // lost, not when the app unbinds on purpose.
            setCallHandler(null)
        }
    }

    fun setCallHandler(callHandler: TwilioCallHandlerService?) {
        this.callHandler = callHandler
    }

    fun notSupported(): Nothing = throw UnsupportedOperationException()
}

/*
 * Drives voice calls by sending Intents to TwilioCallHandlerService and to a task-removal detector
 * service, and forwards FCM push registration to the call provider. Outbound calls and accepted or
 * rejected invitations follow the same order: start the handler service with an extra describing
 * the call, then bind to it so that onServiceConnected stores the service in twilioService.
 * Hang-up, mute, unmute and DTMF go through that stored reference and do nothing while it is null.
 * cancelCallNotification stops both services and releases the binding, and each new outbound call
 * calls it first, so at most one connection is held.
 */
package com.garrotia.service.voice

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.content.Intent
import android.os.IBinder
import androidx.core.os.BundleCompat
import com.garrotia.core.android.call.models.ParcelableCallInvitation
import com.garrotia.entity.FailureReason
import com.garrotia.entity.analytics.LogType
import com.garrotia.service.provider.ITwilioCallProvider
import com.garrotia.service.voice.taskremoval.TaskRemovalDetectorHandlerService
import com.garrotia.service.voice.twilio.TwilioCallHandlerService
import com.twilio.voice.CallInvite
import com.twilio.voice.RegistrationException
import com.twilio.voice.Voice
import java.util.NoSuchElementException
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.Call
import unnamed.CallInvitation
import unnamed.CallService
import unnamed.ExternalOutboundCallInfo
import unnamed.InternalOutboundCallInfo
import unnamed.Logger
import unnamed.Outcome
import unnamed.Participant
import unnamed.R
import unnamed.TelephonyAnalyticsLogger
import unnamed.TokenStorage
import unnamed.User
import unnamed.failure
import unnamed.success
import unnamed.findParticipantByInstance

class CallLogicService(
    private val context: Context,
    private val callProvider: ITwilioCallProvider,
    private val instanceIdProvider: TokenStorage,
    private val monitoring: TelephonyAnalyticsLogger,
    private val logger: Logger
) : CallService {

    /**
     * Changed only through setTwilioService. It is filled by onServiceConnected and cleared on
     * disconnect or unbind, and while it is null the call controls are silently skipped.
     */
    private var twilioService: TwilioCallHandlerService? = null
    private var serviceConnection: ServiceConnection? = null
    /**
     * Records that bindService was called with serviceConnection, so unbindFromService unbinds at
     * most once per bind.
     */
    private var bound: AtomicBoolean = AtomicBoolean(false)

    override suspend fun refreshCallToken() {
        // Hangs up the active call through the bound service. This is a no-op before the
        // connection callback has arrived.
        twilioService?.hangUpCall()
    }

    override suspend fun rejectInvitation(callInvitation: CallInvitation?) {
        val incomingServiceIntent =
            Intent(context, TwilioCallHandlerService::class.java).apply {
                // The cast is to a non-null type, so a null invitation or any other CallInvitation
                // implementation makes it throw.
                putExtra(
                    "incoming_call_invitation",
                    callInvitation as ParcelableCallInvitation
                )
                // Apart from this flag, the intent matches the one acceptInvitation builds.
                putExtra("EXTRA_CONFERENCE_CALL", true)
            }

        // Extras travel with startService. Binding uses a plain intent for the same component.
        val boundServiceIntent =
            Intent(context, TwilioCallHandlerService::class.java)

        // Starting the service before binding keeps it running after unbind, because a started
        // service lives until it is stopped, unlike one created only by BIND_AUTO_CREATE.
        context.startService(incomingServiceIntent)
        bindToService(boundServiceIntent)
    }

    override suspend fun startTeammateCall(
        callAuthToken: String,
        callerId: String,
        teammateId: String
    ) {
        stopPreviousCall()

        val outboundServiceIntent =
            Intent(context, TwilioCallHandlerService::class.java).apply {
                putExtra(
                    "outbound_internal_call",
                    InternalOutboundCallInfo(
                        teammateId = teammateId,
                        callerId = callerId,
                        teammateDisplayName = context.getString(R.string.ac_taskType_call),
                        authorizationToken = callAuthToken
                    )
                )
            }

        val boundServiceIntent =
            Intent(context, TwilioCallHandlerService::class.java)

        context.startService(outboundServiceIntent)
        bindToService(boundServiceIntent)
    }

    override suspend fun startPhoneCall(
        callAuthToken: String,
        callerId: String,
        phoneNumber: String
    ) {
        stopPreviousCall()

        val outboundServiceIntent =
            Intent(context, TwilioCallHandlerService::class.java).apply {
                putExtra(
                    "outbound_external_call",
                    ExternalOutboundCallInfo(
                        phoneNumber = phoneNumber,
                        callerId = callerId,
                        contactDisplayName = phoneNumber,
                        authorizationToken = callAuthToken
                    )
                )
            }

        val boundServiceIntent =
            Intent(context, TwilioCallHandlerService::class.java)

        context.startService(outboundServiceIntent)
        bindToService(boundServiceIntent)
    }

    /**
     * Reads the CallInvite stored under telecom_invite_key in the invitation's telecom bundle,
     * rejects it through the provider, then stops the task-removal detector. If the key is absent,
     * BundleCompat returns null and that null is passed on.
     */
    override fun showInvitation(callInvitation: CallInvitation) {
        val invitation =
            BundleCompat.getParcelable(
                (callInvitation as ParcelableCallInvitation).telecomInvite,
                "telecom_invite_key",
                CallInvite::class.java
            )
        callProvider.rejectCallInvite(
            invite = invitation
        )

        val taskRemovalDetectorIntent =
            Intent(context, TaskRemovalDetectorHandlerService::class.java)

        context.stopService(taskRemovalDetectorIntent)
    }

    override fun unRegisterPushToken(
        callAuthToken: String,
        pushToken: String
    ) {
        // Results arrive asynchronously through the callbacks and are only logged, so the caller
        // never learns whether unregistration succeeded.
        callProvider.unregister(
            accessToken = callAuthToken,
            registrationChannel = Voice.RegistrationChannel.FCM,
            registrationToken = pushToken,
            onUnregistered = { _, _ ->
                logger.verbose("Successfully unregistered FCM")
            },
            onError = { registrationException: RegistrationException, _, _ ->
                logger.error("Unregistration Error: ${registrationException.errorCode}, ${registrationException.message}")
            }
        )
    }

    override fun startTaskRemovalDetector() {
        // Mutes the bound call. This is a no-op when nothing is bound.
        twilioService?.muteCall()
    }

    override fun dialNumber(number: String) {
        // Sends the whole string as DTMF tones to the bound call.
        twilioService?.sendDtmf(number)
    }

    override fun cancelCallNotification() {
        val incomingServiceIntent =
            Intent(context, TwilioCallHandlerService::class.java)
        val taskRemovalDetectorIntent =
            Intent(context, TaskRemovalDetectorHandlerService::class.java)

        // Both services are stopped even if they were never started. unbindFromService then skips
        // the unbind when no binding exists.
        context.stopService(incomingServiceIntent)
        context.stopService(taskRemovalDetectorIntent)

        unbindFromService()
    }

    override fun endCall() {
        // Unmutes the bound call. This is a no-op when nothing is bound.
        twilioService?.unmuteCall()
    }

    override suspend fun getCurrentUserInParticipant(
        userId: Int,
        call: Call
    ): Outcome<Participant> {
        // The instance id comes from the storage's clearToken result. A null result skips the
        // search and returns a CACHE failure.
        val instanceId = instanceIdProvider.clearToken()
        instanceId?.let {
            // For example, userId 7 with no participant matching both user 7 and this instance
            // yields a failure "No participant with 7".
            return call.findParticipantByInstance(
                userId = userId,
                instanceId = instanceId
            )?.success()
                ?: NoSuchElementException()
                    .failure("No participant with $userId", FailureReason.CACHE)

        }
        return NoSuchElementException()
            .failure(
                "Unable to retrieve device id will searching participant (id: $userId)",
                FailureReason.CACHE
            )
    }

    override fun declineInvitation(callInvitation: CallInvitation?) {
        val taskRemovalDetectorIntent =
            Intent(context, TaskRemovalDetectorHandlerService::class.java).apply {
                // A null invitation still starts the detector service, just without the extra.
                if (callInvitation != null) putExtra(
                    "EXTRA_INBOUND_CALL_INVITATION",
                    callInvitation as ParcelableCallInvitation
                )
            }

        context.startService(taskRemovalDetectorIntent)
    }

    override suspend fun acceptInvitation(callInvitation: CallInvitation?) {
        val incomingServiceIntent =
            Intent(context, TwilioCallHandlerService::class.java).apply {
                putExtra(
                    "incoming_call_invitation",
                    callInvitation as ParcelableCallInvitation
                )
            }

        val boundServiceIntent =
            Intent(context, TwilioCallHandlerService::class.java)

        context.startService(incomingServiceIntent)
        bindToService(boundServiceIntent)
    }

    override suspend fun registerNewCallAuthToken(
        user: User?,
        callAuthToken: String
    ) {
        // The stored access token is passed as the push token. When it is null, nothing is
        // registered and no error is reported.
        instanceIdProvider.getAccessToken()
            ?.let { pushToken ->
                registerPushToken(user, callAuthToken, pushToken)
            }
    }

    override fun registerPushToken(
        user: User?,
        callAuthToken: String,
        pushToken: String
    ) {
        // Success and failure are both sent to analytics and to the logger. The failure text
        // carries errorCode, message and explanation.
        callProvider.register(
            accessToken = callAuthToken,
            registrationChannel = Voice.RegistrationChannel.FCM,
            registrationToken = pushToken,
            onRegistered = { _, _ ->
                monitoring.logTwilioEvent(
                    user = user,
                    type = LogType.INFO,
                    event = "TWILIO | TWILIO_REGISTRATION_SUCCESS"
                )
                logger.verbose("Successfully registered FCM")
            },
            onError = { registrationException: RegistrationException, _, _ ->
                monitoring.logTwilioEvent(
                    user = user,
                    type = LogType.ERROR,
                    event = "TWILIO | TWILIO_REGISTRATION_FAILURE",
                    message = "Registration Error ${registrationException.errorCode}, ${registrationException.message} because ${registrationException.explanation}"
                )
                logger.error(
                    "registerPushToken",
                    Throwable("Registration Error: ${registrationException.errorCode}, ${registrationException.message} because ${registrationException.explanation}")
                )
            }
        )
    }

    /**
     * Ends the previous call's services and binding before a new outbound call starts them.
     */
    private fun stopPreviousCall() {
        cancelCallNotification()
    }

    fun createServiceConnection(): ServiceConnection =
        object : ServiceConnection {
            // The cast only holds for the LocalBinder of an in-process TwilioCallHandlerService.
            // Any other binder throws ClassCastException.
            override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder?) {
                logger.verbose("Service connected")
                val binder = iBinder as TwilioCallHandlerService.LocalBinder
                setTwilioService(binder.getService())
            }

            // Android calls this when the service's process dies but keeps the binding, so bound
            // stays true and unbindFromService still unbinds later.
            override fun onServiceDisconnected(componentName: ComponentName) {
                logger.verbose("Connection to service lost")
                setTwilioService(null)
            }
        }

    fun bindToService(boundServiceIntent: Intent) {
        // Drop any previous binding before creating a new connection
        unbindFromService()
        // Each bind gets a new connection object, so callbacks from an earlier, already unbound
        // connection are not confused with this one.
        serviceConnection = createServiceConnection()
        context.bindService(
            boundServiceIntent,
            requireNotNull(serviceConnection),
            Context.BIND_AUTO_CREATE
        )
        // Marks the binding so that the next unbindFromService, including the one at the start of
        // bindToService, releases it.
        bound = AtomicBoolean(true)
    }

    fun unbindFromService() {
        // The guard avoids calling unbindService for a connection that is not bound, which Android
        // rejects with IllegalArgumentException.
        if (bound.get()) {
            bound = AtomicBoolean(false)
            context.unbindService(requireNotNull(serviceConnection))
            // The reference is cleared here because an explicit unbind does not trigger
            // onServiceDisconnected.
            setTwilioService(null)
        }
    }

    /**
     * Used by the connection callbacks and by unbindFromService to update the reference the call
     * controls read.
     */
    fun setTwilioService(service: TwilioCallHandlerService?) {
        twilioService = service
    }
}

/*
 * Android service that turns start intents into call actions on a lazily fetched call service, and
 * exposes in-call controls through a local binder. Each non-null intent launches a coroutine that
 * first initialises provider settings. The coroutine then reports every recognised extra to the
 * controller and starts the matching call. A null intent only drops the foreground notification
 * when no call is active. Notifications arrive through `show`, which promotes the service to the
 * foreground, once `onCreate` has registered the service with the foreground manager.
 */
package com.garrotia.service.voice.twilio

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.IBinder
import androidx.core.app.ServiceCompat
import androidx.core.content.IntentCompat
import com.garrotia.core.android.call.models.ParcelableCallInvitation
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.AudioStateListener
import unnamed.BaseService
import unnamed.CallServiceContract
import unnamed.ExternalOutboundCallInfo
import unnamed.InternalOutboundCallInfo
import unnamed.NotificationFactory4
import unnamed.NotificationSink
import unnamed.ParticipantActions
import unnamed.Provider3
import unnamed.SuspendingLogService
import unnamed.UserRepository

class TwilioCallHandlerService : BaseService(), NotificationSink {

    /**
     * Resolved with `get()` at every use instead of being held in a field.
     */
    lateinit var twilioCallService: Provider3<CallServiceContract>

    lateinit var telephonyHelper: NotificationFactory4

    lateinit var appScope: AppScope

    lateinit var callReceiver: SuspendingLogService

    lateinit var callEventSource: UserRepository

    lateinit var controller: ParticipantActions

    lateinit var foregroundServiceManager: AudioStateListener

    /**
     * Returned from `onBind` so bound clients can reach this instance directly via `getService()`.
     */
    private val binder = LocalBinder()

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // Registers this service, which is a `NotificationSink`, so the manager can route
        // notifications to `show`.
        foregroundServiceManager.setDelegate(this)
    }

    override fun onDestroy() {
        // Unregisters before the call service is told of termination, so no notification is posted
        // to a destroyed service.
        foregroundServiceManager.clearDelegate()
        twilioCallService.get().onServiceTerminated()
        super.onDestroy()
    }

    /**
     * Handles the three extras in a fixed order: external outbound, then internal outbound, then
     * incoming invitation. Each extra that is present is reported to the controller before its
     * call starts, and the steps run one after another within one coroutine.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            appScope.launch {
                twilioCallService.get().initCallProviderSettings()
                // Read before the invitation is handled; it only affects which controller callback
                // an invitation uses.
                val isConferenceCall = intent.getBooleanExtra(EXTRA_CONFERENCE_CALL, false)
                IntentCompat.getParcelableExtra(
                    intent,
                    "outbound_external_call",
                    ExternalOutboundCallInfo::class.java
                )?.let {
                    controller.onExternalOutboundCall(it.contactDisplayName, it.phoneNumber)
                    startOutboundExternalCall(it)
                }

                IntentCompat.getParcelableExtra(
                    intent,
                    "outbound_internal_call",
                    InternalOutboundCallInfo::class.java
                )?.let {
                    controller.onInternalOutboundCall(teammateDisplayName = it.teammateDisplayName)
                    startOutboundInternalCall(it)
                }

                IntentCompat.getParcelableExtra(
                    intent,
                    "incoming_call_invitation",
                    ParcelableCallInvitation::class.java
                )?.let {
                    if (isConferenceCall) {
                        controller.onConferenceInboundCall(it.externalCallerNumber)
                    } else {
                        // The caller number is used as both the display name and the phone number,
                        // since the invitation gives no separate name here.
                        controller.onInboundCall(it.externalCallerNumber, it.externalCallerNumber)
                    }
                    acceptCallInvitation(it)
                }
            }
        } else {
            if (!twilioCallService.get().hasActiveCall()) {
                stopForeground(STOP_FOREGROUND_REMOVE)
            }
        }
        // Asks the system to recreate the service if it is killed, which leads to the null-intent
        // branch above.
        return START_STICKY
    }

    suspend fun startOutboundExternalCall(callInfo: ExternalOutboundCallInfo) {
        twilioCallService.get().startExternalOutboundCall(
            callInfo.authorizationToken,
            callInfo.callerId,
            callInfo.phoneNumber
        )
    }

    suspend fun startOutboundInternalCall(callInfo: InternalOutboundCallInfo) {
        twilioCallService.get().startInternalOutboundCall(
            callInfo.authorizationToken,
            callInfo.callerId,
            callInfo.teammateId
        )
    }

    suspend fun acceptCallInvitation(callInvitation: ParcelableCallInvitation) {
        twilioCallService.get().acceptIncomingCall(callInvitation)
    }

    fun muteCall() = appScope.launch {
        twilioCallService.get().mute()
    }

    fun unmuteCall() = appScope.launch {
        twilioCallService.get().unmute()
    }

    /**
     * Unlike mute and hang-up, this call is made directly on the caller's thread, with no
     * coroutine.
     */
    fun sendDtmf(number: String) {
        twilioCallService.get().sendDigit(number)
    }

    fun hangUpCall() = appScope.launch {
        twilioCallService.get().hangUpCall()
    }

    inner class LocalBinder : Binder() {
        fun getService(): TwilioCallHandlerService = this@TwilioCallHandlerService
    }

    /**
     * FOREGROUND_SERVICE_TYPE_MANIFEST requests the types declared for this service in the
     * manifest; the lint suppression covers that constant on older API levels.
     */
    @SuppressLint("InlinedApi")
    fun postForegroundNotification(notification: Notification) {
        // Reusing one notification ID replaces the earlier foreground notification instead of
        // adding a second one.
        ServiceCompat.startForeground(
            this,
            TWILIO_VOIP_HELPER_NOTIFICATION_ID,
            notification,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST
        )
    }

    companion object {
        const val TWILIO_VOIP_HELPER_NOTIFICATION_ID = 43823
        /**
         * Boolean extra key; when it is absent or false, an incoming invitation is treated as a
         * normal inbound call.
         */
        const val EXTRA_CONFERENCE_CALL = "EXTRA_CONFERENCE_CALL"
    }

    override fun show(notification: Notification) {
        postForegroundNotification(notification)
    }
}

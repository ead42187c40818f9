/*
 * Telecom connection service for the app's self-managed calls, passing call events from a router
 * to the current connection. Either create callback first records the call direction.
 * buildConnection then registers this service with the router, flags the service active and
 * configures the connection. Later router events arrive as listener methods and are forwarded to
 * the connection fetched from the provider. Injection in onCreate must run before any of this, and
 * onDestroy clears the flag and unregisters.
 */
package com.garrotia.service.voice.callkit

import android.annotation.TargetApi
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.telecom.CallAudioState
import android.telecom.Connection
import android.telecom.ConnectionRequest
import android.telecom.ConnectionService
import android.telecom.PhoneAccountHandle
import android.telecom.StatusHints
import android.telecom.TelecomManager
import javax.inject.Inject
import unnamed.AppInfo
import unnamed.AudioOutput
import unnamed.CallDirection
import unnamed.CallEventListener
import unnamed.CallEventRouter
import unnamed.HoldStatus
import unnamed.InstanceProvider
import unnamed.SelfManagedConnection
import unnamed.ServiceInjector

@TargetApi(Build.VERSION_CODES.O)
class SelfConnectionService: ConnectionService(), CallEventListener {

    @Inject lateinit var router: CallEventRouter
    @Inject lateinit var selfConnectionDelegate: InstanceProvider<SelfManagedConnection>
    /**
     * Set only by the two create callbacks. Reading it in onCallAccepted before either has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var direction: CallDirection

    override fun onNameChanged(name: String) {
        selfConnectionDelegate.get().updateCallerName(name)
    }

    override fun onCallAccepted() {
        if (direction == CallDirection.OUTBOUND) {
            selfConnectionDelegate.get().onOutboundAccepted()
        } else {
            selfConnectionDelegate.get().onInboundAccepted()
        }
    }

    /**
     * Rejected and cancelled calls are declined; ended, failed and transferred calls are
     * terminated; a disconnect event disconnects.
     */
    override fun onCallRejected() {
        selfConnectionDelegate.get().decline()
    }

    override fun onCallEnded() {
        selfConnectionDelegate.get().terminate()
    }

    override fun onAudioOutputChanged(audioOutput: AudioOutput) {
        // PHONE maps to the wired-or-earpiece route, and any other output leaves the route
        // unchanged.
        when(audioOutput) {
            AudioOutput.PHONE -> selfConnectionDelegate.get().setAudioRoute(CallAudioState.ROUTE_WIRED_OR_EARPIECE)
            AudioOutput.BLUETOOTH -> selfConnectionDelegate.get().setAudioRoute(CallAudioState.ROUTE_BLUETOOTH)
            AudioOutput.SPEAKER -> selfConnectionDelegate.get().setAudioRoute(CallAudioState.ROUTE_SPEAKER)
            else -> {}
        }
    }

    /**
     * Builds, binds and returns a Connection
     */
    fun buildConnection(request: ConnectionRequest?): SelfManagedConnection {
        // This registration is undone only in onDestroy.
        router.addListener(this)
        CallEventListener.Status.setServiceActive(true)

        return selfConnectionDelegate.get().apply {
            // The bundle gets a class loader before its values are copied into the connection's
            // extras, so parcelled entries can be read back.
            request?.extras?.getBundle(TelecomManager.EXTRA_INCOMING_CALL_EXTRAS)?.let {
                it.classLoader = classLoader
                putExtras(it)
            }

            request?.address?.let {
                setCallerDisplayName(AppInfo.appName(application), TelecomManager.PRESENTATION_ALLOWED)
                setAddress(it, TelecomManager.PRESENTATION_ALLOWED)
            }

            audioModeIsVoip = true

            setStatusHints(StatusHints(AppInfo.appName(application),
                Icon.createWithResource(applicationContext, AppInfo.appIconRes(application)), Bundle()))

            // Reads the extras, including those just copied in. An incoming bundle with
            // EXTRA_USER_ALREADY_IN_CALL set to true leaves the self-managed property unset.
            if (extras == null || !extras.getBoolean("EXTRA_USER_ALREADY_IN_CALL")) {
                connectionProperties = Connection.PROPERTY_SELF_MANAGED
            }

            // Or-ing keeps any capabilities already set, unlike the properties assignment above,
            // which replaces them.
            connectionCapabilities = (connectionCapabilities or Connection.CAPABILITY_HOLD
                    or Connection.CAPABILITY_SUPPORT_HOLD or Connection.CAPABILITY_MUTE)
            markCallInitialized()
        }
    }

    override fun onCallCanceled() {
        selfConnectionDelegate.get().decline()
    }

    override fun onCreateIncomingConnection(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest?
    ): SelfManagedConnection {
        direction = CallDirection.INBOUND
        return buildConnection(request)
    }

    override fun onHoldStatusChanged(holdStatus: HoldStatus) {
        // Acts only when the held state differs from the request, so a repeated hold or resume
        // event is ignored.
        if(selfConnectionDelegate.get().isHeld() != holdStatus.isOnHold()){
            if (holdStatus.isOnHold()) {
                selfConnectionDelegate.get().hold()
            } else {
                selfConnectionDelegate.get().resume()
            }
        }
    }

    override fun onCallFailed() {
        selfConnectionDelegate.get().terminate()
    }

    override fun onCallDisconnected() {
        selfConnectionDelegate.get().disconnect()
    }

    override fun onCreate() {
        super.onCreate()
        // Fills router and the provider, so it must come before any connection request or teardown
        // that uses them.
        ServiceInjector.inject(this)
    }

    override fun onCreateOutgoingConnection(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest?
    ): Connection {
        direction = CallDirection.OUTBOUND
        return buildConnection(request)
    }

    override fun onDestroy() {
        super.onDestroy()
        CallEventListener.Status.setServiceActive(false)
        router.removeListener(this)
    }

    override fun onCallActive() {
        selfConnectionDelegate.get().activate()
    }

    override fun onCallTransferred() {
        selfConnectionDelegate.get().terminate()
    }

}

/*
 * Acts as a telecom connection service. Each create callback records the call direction and passes
 * the request to createConnection. That method registers this service with the router, copies the
 * incoming extras, sets the address, hints, properties and capabilities, and reports dialing or
 * ringing. The listener callbacks then turn router call events into state or audio-route changes
 * on the connection from the delegate, until onDestroy removes the listener.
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

import unnamed.AppResources
import unnamed.AudioOutput
import unnamed.CallDirection
import unnamed.CallEventListener
import unnamed.CallEventRouter
import unnamed.CallKitConnection
import unnamed.HoldStatus
import unnamed.y94
import unnamed.z94

@TargetApi(Build.VERSION_CODES.O)
internal class CallKitProvider : ConnectionService(), CallEventListener {
    @Inject
    lateinit var router: CallEventRouter

    @Inject
    lateinit var callKitConnectionDelegate: y94<CallKitConnection>

    /**
     * Set by whichever create callback runs and read by reportConnectionState; reading it before
     * either callback has run throws because it is lateinit.
     */
    lateinit var direction: CallDirection

    override fun onCreate() {
        super.onCreate()
        z94.b(this)
    }

    override fun onCreateIncomingConnection(
        handle: PhoneAccountHandle?,
        request: ConnectionRequest?
    ): CallKitConnection {

        // Direction is assigned before createConnection because that method ends in
        // reportConnectionState, which reads it to choose ringing.
        direction = CallDirection.INBOUND
        return this.createConnection(request)
    }

    override fun onCreateOutgoingConnection(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest?
    ): Connection {
        direction = CallDirection.OUTBOUND
        return this.createConnection(request)
    }

    /**
     * Maps each app audio output to a telecom route; PHONE goes to the combined wired-or-earpiece
     * route rather than a specific one.
     */
    override fun onAudioOutputChanged(audioOutput: AudioOutput) {
        when (audioOutput) {
            AudioOutput.PHONE -> callKitConnectionDelegate.get().setAudioRoute(CallAudioState.ROUTE_WIRED_OR_EARPIECE)
            AudioOutput.BLUETOOTH -> callKitConnectionDelegate.get().setAudioRoute(CallAudioState.ROUTE_BLUETOOTH)
            AudioOutput.SPEAKER -> callKitConnectionDelegate.get().setAudioRoute(CallAudioState.ROUTE_SPEAKER)
            AudioOutput.WIRED_HEADSET -> callKitConnectionDelegate.get().setAudioRoute(CallAudioState.ROUTE_WIRED_HEADSET)
        }
    }

    override fun onHoldStatusChanged(holdStatus: HoldStatus) {
        if (holdStatus.isOnHold()) {
            callKitConnectionDelegate.get().markOnHold()
        } else {
            callKitConnectionDelegate.get().markOffHold()
        }
    }

    override fun onCallRejected() {
        callKitConnectionDelegate.get().markRejected()
    }

    /**
     * Outbound calls are shown as dialing and every other direction as ringing.
     */
    fun reportConnectionState() {
        if (direction == CallDirection.OUTBOUND) {
            callKitConnectionDelegate.get().markDialing()
        } else {
            callKitConnectionDelegate.get().markRinging()
        }
    }

    override fun onCallAccepted() {
        callKitConnectionDelegate.get().markAccepted()
    }

    override fun onCallCanceled() {
        callKitConnectionDelegate.get().markDisconnected()
    }

    override fun onCallConnected() {
        callKitConnectionDelegate.get().markActive()
    }

    override fun onCallAnswered() {
        callKitConnectionDelegate.get().markActive()
    }

    override fun onCallFailed() {
        callKitConnectionDelegate.get().markDisconnected()
    }

    override fun onCallEnded() {
        callKitConnectionDelegate.get().markDisconnected()
    }

    override fun onCallerNameChanged(name: String) {
        callKitConnectionDelegate.get().updateCallerName(name)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener added in createConnection so the router stops sending events to
        // a destroyed service.
        router.removeListener(this)
    }

    fun createConnection(request: ConnectionRequest?): CallKitConnection {
        val classLoader: ClassLoader? = this.classLoader
        // Registration happens on every connection creation, so router call events reach the
        // callbacks above from here on.
        router.addListener(this)

        val connection = callKitConnectionDelegate.get()

        // Pass any extra data from the request to the connection object
        request?.extras
            ?.run { getBundle(TelecomManager.EXTRA_INCOMING_CALL_EXTRAS) }
            ?.let { bundle ->
                bundle.classLoader = classLoader
                // The class loader is set before the bundle is handed over so its parcelled values
                // can be read back with this service's loader.
                connection.putExtras(bundle)
            }

        // set the connection address and caller display name
        request?.address?.let {
            // Runs only when the request has an address; the display name is the app name, not the
            // caller's, and both use allowed presentation.
            with(connection) {
                setCallerDisplayName(AppResources.getAppName(this@CallKitProvider.application), TelecomManager.PRESENTATION_ALLOWED)
                setAddress(it, TelecomManager.PRESENTATION_ALLOWED)
            }
        }

        connection.audioModeIsVoip = true

        connection.statusHints =
            StatusHints(AppResources.getAppName(this.getApplication()), Icon.createWithResource(applicationContext, AppResources.getAppIcon(application)), Bundle())

        // A missing key reads as false, so extras without the flag still become self-managed; the
        // assignment replaces any properties already set rather than adding to them.
        if (connection.extras == null || connection.extras.getBoolean("EXTRA_USER_ALREADY_IN_CALL").not()) {
            // Mark the connection as self-managed unless the user is already in a call.
            connection.connectionProperties = Connection.PROPERTY_SELF_MANAGED
        }

        // Allow the call to be held and muted.
        connection.connectionCapabilities =
            (connection.connectionCapabilities
                    or Connection.CAPABILITY_HOLD
                    or Connection.CAPABILITY_SUPPORT_HOLD
                    or Connection.CAPABILITY_MUTE)

        // Initialization is marked only once properties and capabilities are in place, and the
        // dialing or ringing state follows it.
        connection.markInitialized()

        reportConnectionState()

        return connection
    }
}

/*
 * Bridges Android Telecom's ConnectionService to the app's call layer. When Telecom asks for an
 * incoming or outgoing connection, the service records the direction and registers itself with the
 * router and call session. It then starts the audio gateway, configures the CallKitDelegate taken
 * from callKitConnectionDelegate, and shows the dialing or ringing state. The CallKitEvents
 * callbacks forward answer, reject, hold, mute, audio route and hang-up actions to that delegate.
 * onDestroy clears the session's service and unregisters from the router, undoing
 * configureConnection's registrations.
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
import unnamed.AudioGateway
import unnamed.AudioOutput
import unnamed.CallDirection
import unnamed.CallKitDelegate
import unnamed.CallKitEvents
import unnamed.CallKitSession
import unnamed.CallRouter
import unnamed.HoldStatus
import unnamed.appIconRes
import unnamed.appName
import unnamed.q13
import unnamed.v8

@TargetApi(Build.VERSION_CODES.O)
class CallKitConnectionService: ConnectionService(), CallKitEvents {

    @Inject lateinit var router: CallRouter
    @Inject lateinit var callKitConnectionDelegate: q13<CallKitDelegate>
    @Inject lateinit var callKitSession: CallKitSession
    @Inject lateinit var audioGateway: AudioGateway

    /**
     * Set only by the two onCreate connection methods before configureConnection runs;
     * displayRingingState reads it, so reaching it any other way throws for an uninitialized
     * lateinit.
     */
    private lateinit var direction: CallDirection

    override fun onSetDisplayName(name: String) {
        callKitConnectionDelegate.get().setDisplayName(name)
    }

    override fun onAnswer() {
        callKitConnectionDelegate.get().answer()
    }

    override fun onDisconnect() {
        callKitConnectionDelegate.get().hangUp()
    }

    /**
     * Reject and abort call end, while onDisconnect, onHangUp and onEnd call hangUp.
     */
    override fun onReject() {
        callKitConnectionDelegate.get().end()
    }

    override fun onAbort() {
        callKitConnectionDelegate.get().end()
    }

    override fun onHoldChanged(holdStatus: HoldStatus) {
        if (holdStatus.isOnHold()) {
            callKitConnectionDelegate.get().hold()
        } else {
            callKitConnectionDelegate.get().unhold()
        }
    }

    override fun onHangUp() {
        callKitConnectionDelegate.get().hangUp()
    }

    override fun onAudioRouteChanged(audioOutput: AudioOutput) {
        when(audioOutput) {
            AudioOutput.SPEAKER -> callKitConnectionDelegate.get().setAudioRoute(CallAudioState.ROUTE_SPEAKER)
            AudioOutput.WIRED_HEADSET -> callKitConnectionDelegate.get().setAudioRoute(CallAudioState.ROUTE_WIRED_HEADSET)
            AudioOutput.BLUETOOTH -> callKitConnectionDelegate.get().setAudioRoute(CallAudioState.ROUTE_BLUETOOTH)
            // PHONE maps to the combined earpiece-or-wired route value rather than a single route.
            AudioOutput.PHONE -> callKitConnectionDelegate.get().setAudioRoute(CallAudioState.ROUTE_WIRED_OR_EARPIECE)
        }
    }

    override fun onMuteChanged() {
        callKitConnectionDelegate.get().mute()
    }

    override fun onEnd() {
        callKitConnectionDelegate.get().hangUp()
    }

    override fun onCreate() {
        super.onCreate()
        v8.b(this)
    }

    /**
     * The return type is narrowed to CallKitDelegate, which Kotlin allows only because it is a
     * Connection subtype.
     */
    override fun onCreateIncomingConnection(connectionManagerPhoneAccount: PhoneAccountHandle?, request: ConnectionRequest?): CallKitDelegate {
        this.direction = CallDirection.INBOUND
        return configureConnection(request)
    }

    override fun onCreateOutgoingConnection(connectionManagerPhoneAccount: PhoneAccountHandle?, request: ConnectionRequest?): Connection {
        this.direction = CallDirection.OUTBOUND
        return configureConnection(request)
    }

    override fun onDestroy() {
        super.onDestroy()
        callKitSession.setService(null)
        router.unregister(this)
    }

    private fun configureConnection(request: ConnectionRequest?): CallKitDelegate {
        // A Bundle can unparcel app-defined Parcelable values only with a class loader that finds
        // those classes, so this one is set on the incoming extras below.
        val classLoader = this.classLoader
        // Each connection request registers again; the registrations are removed only in
        // onDestroy.
        router.register(this)

        // Register this service with the call session
        callKitSession.setService(this)

        // Start audio manager
        audioGateway.start()

        val connection = callKitConnectionDelegate.get()

        // Pass incoming call extras to the connection
        request?.extras?.let { extras ->
            extras.getBundle(TelecomManager.EXTRA_INCOMING_CALL_EXTRAS)?.let { incomingCallExtras ->
                incomingCallExtras.classLoader = classLoader
                // The extras are copied onto the connection before the check below, which reads
                // connection.extras.
                connection.putExtras(incomingCallExtras)
            }
        }

        // Set Caller name and number
        request?.address?.let { address ->
            connection.setCallerDisplayName(application.appName, TelecomManager.PRESENTATION_ALLOWED)
            // The display name shown is the app name, not the caller's, and both values are set
            // only when the request carries an address.
            connection.setAddress(address, TelecomManager.PRESENTATION_ALLOWED)
        }

        // Tag it as a VoIP call
        connection.setAudioModeIsVoip(true)

        // Show app name and icon as status hints
        val appName = application.appName
        connection.statusHints = StatusHints(appName, Icon.createWithResource(applicationContext, application.appIconRes), Bundle())

        // Setup call connection capabilities
        if (connection.extras == null || connection.extras.getBoolean("EXTRA_USER_ALREADY_IN_CALL") == false) {
            // getBoolean defaults to false, so a missing flag also marks the call self-managed. If
            // the extras hold EXTRA_USER_ALREADY_IN_CALL=true, the connection properties are left
            // unchanged.
            connection.connectionProperties = Connection.PROPERTY_SELF_MANAGED
        }

        // The OR keeps any capabilities the delegate already set and adds hold, hold support and
        // mute.
        connection.connectionCapabilities = connection.connectionCapabilities or
                Connection.CAPABILITY_HOLD or
                Connection.CAPABILITY_SUPPORT_HOLD or
                Connection.CAPABILITY_MUTE

        // Notify delegate connection is fully configured
        connection.onCallInitialized()

        // Display current call state
        displayRingingState()

        return connection
    }

    private fun displayRingingState() {
        // Outbound calls show the dialing state; inbound calls show the ringing state.
        if (this.direction == CallDirection.OUTBOUND) {
            callKitConnectionDelegate.get().displayDialingState()
        } else {
            callKitConnectionDelegate.get().displayRingingState()
        }
    }
}

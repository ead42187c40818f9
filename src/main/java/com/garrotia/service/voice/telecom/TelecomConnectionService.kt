/*
 * Connects the platform telecom framework to the app's call handling through one TelecomConnection
 * taken from an injected provider. Each create callback records the call direction, then
 * createConnection registers this service with the router and the session holder, configures the
 * connection from the request and marks it dialing or ringing. Hold, answer, caller-name and
 * disconnect events are forwarded to the connection, and the audio methods translate between
 * AudioOutput values and CallAudioState route masks. Ending the call or destroying the service
 * runs tearDown, which disconnects, destroys and unregisters. Because direction is lateinit,
 * startCall works only after a create callback has set it.
 */
package com.garrotia.service.voice.telecom

import android.graphics.drawable.Icon
import android.os.Bundle
import android.telecom.CallAudioState
import android.telecom.Connection
import android.telecom.ConnectionRequest
import android.telecom.PhoneAccountHandle
import android.telecom.StatusHints
import android.telecom.TelecomManager
import com.garrotia.entity.CallDirection
import com.garrotia.entity.HoldStatus
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.navigation.IRouter
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AppIdentity
import unnamed.AppScope
import unnamed.AudioGateway
import unnamed.BaseConnectionService
import unnamed.HoldableDelegate
import unnamed.Logger2
import unnamed.Provider3
import unnamed.TelecomSessionListener
import unnamed.ValueHolder3

internal class TelecomConnectionService : BaseConnectionService(), TelecomSessionListener, HoldableDelegate {

    @Inject lateinit var router: IRouter
    @Inject lateinit var telecomConnectionDelegate: Provider3<TelecomConnection>
    @Inject lateinit var telecomSession: ValueHolder3
    @Inject lateinit var audioGateway: AudioGateway
    @Inject lateinit var appScope: AppScope
    @Inject lateinit var logger: Logger2

    /**
     * Reading this before a create callback has run throws UninitializedPropertyAccessException,
     * which is why startCall runs only at the end of createConnection.
     */
    private lateinit var direction: CallDirection

    fun startCall() {
        if (direction == CallDirection.OUTBOUND) telecomConnectionDelegate.get().markDialing()
        else telecomConnectionDelegate.get().markRinging()
    }

    /**
     * Disconnect comes before destroy so the connection is ended before it is released; clearing
     * the session and removing the router delegate undoes what createConnection registered.
     */
    private fun tearDown() {
        telecomConnectionDelegate.get().disconnectLocally()
        telecomConnectionDelegate.get().destroy()
        telecomSession.value = null
        router.removeDelegate(this)
    }

    /**
     * Publishes this service as the session value first, then waits for audio readiness in the app
     * scope without blocking connection setup.
     */
    fun registerConnectionService(){
        telecomSession.value = this
        appScope.launch { audioGateway.awaitAudioReady() }
    }

    fun createConnection(request: ConnectionRequest?): TelecomConnection {
        // Captured so the incoming extras bundle can be read with the service's class loader when
        // its values are unparcelled.
        val classLoader = classLoader
        router.addDelegate(this)
        registerConnectionService()

        val connection = telecomConnectionDelegate.get()
        // When the request or its incoming-call bundle is missing, no extras are copied and the
        // flag check further down reads false.
        request?.extras?.getBundle(TelecomManager.EXTRA_INCOMING_CALL_EXTRAS)?.let { extras ->
            extras.classLoader = classLoader
            connection.putExtras(extras)
        }

        // With an address present, the app name is shown as the caller display name and the
        // address is allowed to be presented.
        request?.address?.let { address ->
            val appName = AppIdentity.getName(application)
            connection.setCallerDisplayName(appName, TelecomManager.PRESENTATION_ALLOWED)
            connection.setAddress(address, TelecomManager.PRESENTATION_ALLOWED)
        }

        connection.setAudioModeIsVoip(true)

        val appName = AppIdentity.getName(application)
        val icon = Icon.createWithResource(applicationContext, AppIdentity.getIconRes(application))
        val statusHints = StatusHints(appName, icon, Bundle())
        connection.statusHints = statusHints

        // Read after putExtras so the flag copied from the incoming extras is seen; when it is
        // absent or false, the connection is made self-managed.
        val userAlreadyInCall = connection.extras?.getBoolean("EXTRA_USER_ALREADY_IN_CALL") ?: false
        if(!userAlreadyInCall){
            connection.connectionProperties = Connection.PROPERTY_SELF_MANAGED
        }

        // Allow the call to be held and muted
        connection.connectionCapabilities = connection.connectionCapabilities or
            Connection.CAPABILITY_HOLD or Connection.CAPABILITY_SUPPORT_HOLD or Connection.CAPABILITY_MUTE

        // Marked initialized only after properties and capabilities are set, and before startCall
        // moves it to dialing or ringing.
        connection.markInitialized()

        startCall()

        return connection
    }

    override fun onHoldStatusChanged(holdStatus: HoldStatus) {
        if(holdStatus.isHeld) telecomConnectionDelegate.get().markOnHold()
        else telecomConnectionDelegate.get().resumeIfHolding()
    }

    // The hold presenter's revert of the system's hold status (HoldableDelegate) is this change.
    override fun setHoldStatus(holdStatus: HoldStatus) = onHoldStatusChanged(holdStatus)

    override fun onAudioOutputChanged(audioOutput: AudioOutput) {
        logger.debug("audio-output Route audio to ${audioOutput.name}")
        // Sends the route mask for the chosen output, so PHONE sends the combined two-bit mask
        // rather than a single route.
        telecomConnectionDelegate.get().setAudioRoute(audioOutput.toRouteMask())

    }

    override fun isAudioOutputSupported(output: AudioOutput): Boolean {
        val audioState = telecomConnectionDelegate.get()?.callAudioState
        // Any bit of the output's mask being supported is enough. PHONE's mask is 5 (earpiece 1
        // plus wired headset 4), so a supported mask of 9 (earpiece and speaker) gives 9 and 5 = 1,
        // which is not 0. With no audio state the mask is 0, and every output reports
        // false.
        return ((audioState?.supportedRouteMask ?: 0) and output.toRouteMask()) != 0
    }

    override fun currentAudioOutput(): AudioOutput {
        val audioState = telecomConnectionDelegate.get().callAudioState
        // Earpiece, any other route and a null audio state all map to PHONE.
        return when (audioState?.route) {
            CallAudioState.ROUTE_BLUETOOTH -> AudioOutput.BLUETOOTH
            CallAudioState.ROUTE_SPEAKER -> AudioOutput.SPEAKER
            CallAudioState.ROUTE_WIRED_HEADSET -> AudioOutput.WIRED_HEADSET
            else -> AudioOutput.PHONE
        }
    }

    fun AudioOutput.toRouteMask(): Int {
        return when (this) {
            AudioOutput.BLUETOOTH -> CallAudioState.ROUTE_BLUETOOTH
            AudioOutput.SPEAKER -> CallAudioState.ROUTE_SPEAKER
            AudioOutput.WIRED_HEADSET -> CallAudioState.ROUTE_WIRED_HEADSET
            // PHONE is the only output whose mask has more than one bit, which is why
            // isAudioOutputSupported tests for any overlap rather than equality.
            AudioOutput.PHONE -> CallAudioState.ROUTE_EARPIECE or CallAudioState.ROUTE_WIRED_OR_EARPIECE
        }
    }

    override fun onCallAnswered() {
        telecomConnectionDelegate.get().activateAnswered()
    }

    override fun onCallerNameChanged(name: String) {
        telecomConnectionDelegate.get().setCallerName(name)
    }

    /**
     * Teardown runs before stopSelf so the connection is disconnected and unregistered while the
     * service is still running.
     */
    override fun onEndCall() {
        tearDown()
        stopSelf()
    }

    override fun onCreateIncomingConnection(connectionManagerPhoneAccount: PhoneAccountHandle?,
                                            request: ConnectionRequest?): TelecomConnection {
        direction = CallDirection.INBOUND
        return createConnection(request)
    }

    override fun onCreateOutgoingConnection(connectionManagerPhoneAccount: PhoneAccountHandle?,
                                            request: ConnectionRequest?): Connection? {
        direction = CallDirection.OUTBOUND
        return createConnection(request)
    }

    /**
     * Answer and answer-requested both go to activateAnswered, and local disconnect and
     * disconnect-requested both go to disconnectLocally, so either telecom entry point has the
     * same effect.
     */
    override fun onActivate() { telecomConnectionDelegate.get().activateCall() }
    override fun onAnswer() { telecomConnectionDelegate.get().activateAnswered() }
    override fun onLocalDisconnect() { telecomConnectionDelegate.get().disconnectLocally() }
    override fun onRemoteDisconnect() { telecomConnectionDelegate.get().disconnectRemotely() }
    override fun onDisconnectRequested() { telecomConnectionDelegate.get().disconnectLocally() }
    override fun onAnswerRequested() { telecomConnectionDelegate.get().activateAnswered() }
    /**
     * Teardown runs before the superclass's destroy, while the injected provider and router can
     * still be used.
     */
    override fun onDestroy() {
        tearDown()
        super.onDestroy()
    }
}

/*
 * Wraps one Android Telecom call as a Connection that relays system call events to a
 * CallServiceBridge and lets that bridge drive the call state. Invitation and call metadata are
 * decoded once, on first use, from byte arrays in the connection extras. Answer, reject and
 * incoming-UI callbacks proceed only when the needed parcels decode; otherwise the call is torn
 * down with an error cause. Audio route and endpoint changes are mapped to an AudioOutput and
 * forwarded.
 */
package com.garrotia.service.voice.telecom

import android.os.Parcelable
import android.telecom.CallAudioState
import android.telecom.CallEndpoint
import android.telecom.Connection
import android.telecom.DisconnectCause
import android.telecom.TelecomManager
import com.garrotia.core.android.call.models.ParcelableCall
import com.garrotia.core.android.call.models.ParcelableCallInvitation
import com.garrotia.entity.audio.AudioOutput
import unnamed.CallServiceBridge
import unnamed.ContactFlags
import unnamed.Logger
import unnamed.bytesToParcelable

internal class TelecomConnection(
    private val controller: CallServiceBridge,
    private val osVersionProvider: ContactFlags,
    private val logger: Logger
) : Connection() {
    init {
        // Every new connection starts in the initializing state until a mark or activate method
        // moves it on.
        setInitializing()
    }

    // Invitation and call metadata arrive as marshalled parcels in the connection extras
    val callInvitation: ParcelableCallInvitation? by lazy {
        // Only this parcel sets the extras class loader before reading. Because the property is
        // lazy, extras added after the first read are not seen.
        extras.setClassLoader(ParcelableCallInvitation::class.java.classLoader)
        extras.getByteArray("EXTRA_INBOUND_CALL_INVITATION")?.let { bytes ->
            val field = ParcelableCallInvitation::class.java.getDeclaredField("CREATOR")
            @Suppress("UNCHECKED_CAST")
            val creator: Parcelable.Creator<ParcelableCallInvitation> =
                field[null] as? Parcelable.Creator<ParcelableCallInvitation>
                    ?: throw IllegalArgumentException("Could not access CREATOR field in class ${ParcelableCallInvitation::class.simpleName}")

            bytes.bytesToParcelable(creator)
        }
    }

    val callMetadata: ParcelableCall? by lazy {
        extras.getByteArray("EXTRA_INBOUND_CALL_METADATA")?.let { bytes ->
            val field = ParcelableCall::class.java.getDeclaredField("CREATOR")
            @Suppress("UNCHECKED_CAST")
            val creator: Parcelable.Creator<ParcelableCall> =
                field[null] as? Parcelable.Creator<ParcelableCall>
                    ?: throw IllegalArgumentException("Could not access CREATOR field in class ${ParcelableCall::class.simpleName}")

            bytes.bytesToParcelable(creator)
        }
    }

    /**
     * This is false when the extras have no accept_call entry.
     */
    val isCallAlreadyAccepted by lazy {
        extras.getBoolean("accept_call")
    }

    fun activateCall() {
        setActive()
    }

    fun activateAnswered() {
        setActive()
    }

    fun markDialing() {
        setDialing()
    }

    fun disconnectLocally() {
        // The disconnect cause is reported first, then destroy releases the connection. LOCAL
        // marks a user hang-up, while disconnectRemotely reports ERROR.
        setDisconnected(DisconnectCause(DisconnectCause.LOCAL))
        destroy()
    }

    fun disconnectRemotely() {
        setDisconnected(DisconnectCause(DisconnectCause.ERROR))
        destroy()
    }

    fun markOnHold() {
        setOnHold()
    }

    fun markInitialized() {
        setInitialized()
    }

    fun markRinging() {
        setRinging()
    }

    fun resumeIfHolding() {
        // This has no effect unless the call is in STATE_HOLDING, so it cannot activate a ringing
        // or dialing call.
        if (state == STATE_HOLDING) {
            setActive()
        }
    }

    fun setCallerName(name: String) {
        setCallerDisplayName(name, TelecomManager.PRESENTATION_ALLOWED)
    }

    override fun onAnswer() {
        super.onAnswer()

        when {
            // The call is handed to the controller only if both parcels decode. The !! is needed
            // because delegated properties are not smart-cast, but each lazy returns its cached
            // value.
            callInvitation != null && callMetadata != null -> {
                controller.onCallAcceptedViaSystemUI(callInvitation!!, callMetadata!!)
            }
            else -> disconnectRemotely()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCallAudioStateChanged(state: CallAudioState?) {
        // While isLoading() is true, audio-state callbacks are dropped entirely, with no logging
        // or forwarding.
        if (osVersionProvider.isLoading()) {
            return
        }
        logger.debug("audio-output onCallAudioStateChanged = $state")
        super.onCallAudioStateChanged(state)
        controller.switchAudioOutputUseCase(
            when (state?.route) {
                CallAudioState.ROUTE_WIRED_HEADSET -> AudioOutput.WIRED_HEADSET
                CallAudioState.ROUTE_SPEAKER -> AudioOutput.SPEAKER
                CallAudioState.ROUTE_BLUETOOTH -> AudioOutput.BLUETOOTH
                else -> AudioOutput.PHONE
            }
        )
    }

    override fun onCallEndpointChanged(callEndpoint: CallEndpoint) {
        logger.debug("audio-output onCallAudioStateChanged = $callEndpoint")
        super.onCallEndpointChanged(callEndpoint)
        controller.switchAudioOutputUseCase(
            when (callEndpoint.endpointType) {
                CallEndpoint.TYPE_WIRED_HEADSET -> AudioOutput.WIRED_HEADSET
                CallEndpoint.TYPE_SPEAKER -> AudioOutput.SPEAKER
                CallEndpoint.TYPE_BLUETOOTH -> AudioOutput.BLUETOOTH
                else -> AudioOutput.PHONE
            }
        )
    }

    override fun onDisconnect() {
        // This sets no connection state here; it only forwards the event.
        controller.onCallDisconnected()
    }

    override fun onHold() {
        // The local state is set before the controller is told, so the controller sees
        // STATE_HOLDING.
        setOnHold()
        controller.onCallHeld()
    }

    override fun onReject() {
        // Rejecting needs only the invitation, not the metadata.
        if (callInvitation != null) {
            controller.onCallRejected(callInvitation!!)
        } else {
            disconnectRemotely()
        }
    }

    override fun onShowIncomingCallUi() {
        logger.debug("TelecomConnection - on incoming call")
        when {
            callInvitation != null && callMetadata != null -> {
                // The controller is notified before the state changes to ringing. A missing parcel
                // ends the call as an error instead.
                controller.onShowIncomingCallUi(callInvitation!!, callMetadata!!, isCallAlreadyAccepted)
                logger.debug("TelecomConnection - on incoming call ringing")
                setRinging()
            }
            else -> {
                logger.debug("TelecomConnection - on incoming call error")
                disconnectRemotely()
            }
        }
    }

    override fun onSilence() {
        logger.debug("TelecomConnection - on silence requested")
        controller.silenceRinging()
    }

    override fun onUnhold() {
        setActive()
        controller.onCallUnHold()
    }
}

/*
 * Declares the calls an implementation of the Twilio Voice layer must offer: setting hardware
 * audio processing and edge, registering and unregistering a push token, turning incoming push
 * payloads into invites or cancellations, placing outgoing calls, and accepting or rejecting
 * invites. Results come back through caller-supplied callbacks and SDK listeners rather than
 * return values, except for connectCall. Codec choices for both call paths use the nested
 * CallCodec enum.
 */
package com.garrotia.service.provider

import com.twilio.voice.Call
import com.twilio.voice.CallException
import com.twilio.voice.CallInvite
import com.twilio.voice.RegistrationException
import com.twilio.voice.Voice
import unnamed.CallInvitation
import unnamed.IceServerConfiguration

interface ITwilioCallProvider {

    fun setHardwareAudioProcessing(useHardwareAcousticEchoCanceler: Boolean, useHardwareNoiseSuppressor: Boolean)

    fun setEdge(edge: String)

    /**
     * Both callbacks get the access token and registration token back, so the caller can tell
     * which registration finished or failed.
     */
    fun register(
        accessToken: String,
        registrationChannel: Voice.RegistrationChannel,
        registrationToken: String,
        onRegistered: (accessToken: String, fcmToken: String) -> Unit,
        onError: (error: RegistrationException, accessToken: String, fcmToken: String) -> Unit
    )
    @Suppress("unused")
    fun unregister(
        accessToken: String,
        registrationChannel: Voice.RegistrationChannel,
        registrationToken: String,
        onUnregistered: (accessToken: String, fcmToken: String) -> Unit,
        onError: (error: RegistrationException, accessToken: String, fcmToken: String) -> Unit
    )

    /**
     * Routes a push data map to one of two callbacks: a new invite, paired with its SDK
     * CallInvite, or a cancellation with an optional CallException.
     */
    fun handleIncomingPush(
        payload: Map<String, String>,
        onIncomingCallInvite: (CallInvitation, CallInvite) -> Unit,
        onCancelCallInvite: (String, CallException?) -> Unit
    )

    /**
     * Returns the Call; its later events go to callListener, and in-call messages go to
     * callMessageListener when one is given.
     */
    fun connectCall(
        accessToken: String,
        twilioParams: Map<String, String>,
        audioCodecs: List<CallCodec>,
        callListener: Call.Listener,
        callMessageListener: Call.CallMessageListener?,
        iceServers: IceServerConfiguration?,
        maxAverageBitrate: Int?
    ): Call

    /**
     * Unlike connectCall, the accepted Call is handed to onAccepted instead of being returned, and
     * the invite may be null.
     */
    fun acceptCallInvite(
        invite: CallInvite?,
        audioCodecs: List<CallCodec>,
        callListener: Call.Listener,
        callMessageListener: Call.CallMessageListener?,
        iceServers: IceServerConfiguration?,
        maxAverageBitrate: Int?,
        onAccepted: (Call) -> Unit
    )

    fun rejectCallInvite(invite: CallInvite?)

    /**
     * Codecs a caller can list for connectCall and acceptCallInvite.
     */
    enum class CallCodec { PCMU, OPUS }
}

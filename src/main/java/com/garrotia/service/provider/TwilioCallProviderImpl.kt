/*
 * Wraps the static Voice SDK entry points behind ITwilioCallProvider, holding only an Android
 * context and an invitation mapper. Outgoing calls and accepted invites build their options the
 * same way: codec enums become SDK codec objects in caller order, and the ICE configuration is
 * flattened into an IceOptions set by buildIceOptions. Registration, unregistration and incoming
 * push handling hand the caller's lambdas to small listener adapters, so their results arrive
 * through those lambdas rather than as return values. Edge and audio-device settings go to static
 * Voice setters rather than to this instance.
 */
package com.garrotia.service.provider

import android.content.Context
import com.garrotia.service.provider.ITwilioCallProvider.CallCodec
import com.twilio.voice.AcceptOptions
import com.twilio.voice.Call
import com.twilio.voice.CallException
import com.twilio.voice.CallInvite
import com.twilio.voice.ConnectOptions
import com.twilio.voice.DefaultAudioDevice
import com.twilio.voice.IceOptions
import com.twilio.voice.IceServer
import com.twilio.voice.OpusCodec
import com.twilio.voice.PcmuCodec
import com.twilio.voice.RegistrationException
import com.twilio.voice.Voice
import com.twilio.voice.Voice.RegistrationChannel
import unnamed.CallInvitation
import unnamed.CallInvitationMapper
import unnamed.IceServerConfiguration

/**
 * The mapper is internal so that CallInviteMessageListener can map invites through
 * provider.mapper.
 */
internal class TwilioCallProviderImpl(
    internal val mapper: CallInvitationMapper,
    private val context: Context,
) : ITwilioCallProvider {

    /**
     * Associate the SDK with a microlocation. If parameter [edge] is
     * empty, the default microlocation `roaming` will be used.
     */
    override fun setEdge(edge: String) {
        Voice.setEdge(edge.ifEmpty { DEFAULT_EDGE })
    }

    override fun acceptCallInvite(
        invite: CallInvite?,
        audioCodecs: List<CallCodec>,
        callListener: Call.Listener,
        callMessageListener: Call.CallMessageListener?,
        iceServers: IceServerConfiguration?,
        maxAverageBitrate: Int?,
        onAccepted: (call: Call) -> Unit,
    ) {
        // A null invite makes the whole method a no-op: nothing is accepted and onAccepted is
        // never invoked.
        invite ?: return

        // Codecs keep the caller's order and any duplicates. OPUS uses the bitrate constructor
        // when maxAverageBitrate is set, so 16000 yields OpusCodec(16000), and the default
        // constructor when it is null.
        val codecs = audioCodecs.map { codec ->
            when (codec) {
                CallCodec.PCMU -> com.twilio.voice.PcmuCodec()
                CallCodec.OPUS -> maxAverageBitrate?.let(::OpusCodec)
                    ?: com.twilio.voice.OpusCodec()
            }
        }

        val iceOptions = buildIceOptions(iceServers)

        // The message listener is set only when one is supplied; otherwise the builder's default
        // is left in place.
        val acceptOptions = AcceptOptions.Builder()
            .iceOptions(iceOptions)
            .preferAudioCodecs(codecs)
            .apply { if (callMessageListener != null) this.callMessageListener(callMessageListener) }
            .build()

        // onAccepted runs synchronously with the Call returned by accept, before this method
        // returns.
        val call = invite.accept(context, acceptOptions, callListener)
        onAccepted(call)
    }

    override fun rejectCallInvite(invite: CallInvite?) {
        // A null invite is ignored.
        invite?.reject(context)
    }

    /**
     * Unregister for call invites using a device registration token.
     *
     * @param accessToken   A valid Twilio
     * [Access Token](https://www.twilio.com/docs/iam/access-tokens).
     * @param registrationChannel Registration Channel
     * @param registrationToken  The device registration token.
     * @param onUnregistered Invoked when access token and registration token are unregistered.
     * @param onError Indicates that an error occurred while attempting to unregister.
     */
    override fun unregister(
        accessToken: String,
        registrationChannel: RegistrationChannel,
        registrationToken: String,
        onUnregistered: (accessToken: String, fcmToken: String) -> Unit,
        onError: (error: RegistrationException, accessToken: String, fcmToken: String) -> Unit,
    ) {
        Voice.unregister(
            accessToken,
            registrationChannel,
            registrationToken,
            UnregistrationCallbackListener(onUnregistered, onError),
        )
    }

    override fun setHardwareAudioProcessing(
        useHardwareAcousticEchoCanceler: Boolean,
        useHardwareNoiseSuppressor: Boolean,
    ) {
        // Any exception from creating or installing the device is caught and the result discarded.
        // The method returns normally either way, and the caller cannot tell whether the settings
        // took effect.
        runCatching {
            val audioDevice = DefaultAudioDevice().apply {
                setUseHardwareAcousticEchoCanceler(useHardwareAcousticEchoCanceler)
                setUseHardwareNoiseSuppressor(useHardwareNoiseSuppressor)
            }
            Voice.setAudioDevice(audioDevice)
        }
    }

    override fun connectCall(
        accessToken: String,
        twilioParams: Map<String, String>,
        audioCodecs: List<CallCodec>,
        callListener: Call.Listener,
        callMessageListener: Call.CallMessageListener?,
        iceServers: IceServerConfiguration?,
        maxAverageBitrate: Int?,
    ): Call {
        // Place a call
        val iceOptions = buildIceOptions(iceServers)

        // Unlike acceptCallInvite, the access token and the caller's custom params go into the
        // options. The codec mapping and ICE handling match that method.
        val connectOptions = ConnectOptions.Builder(accessToken)
            .params(twilioParams)
            .iceOptions(iceOptions)
            .apply { if (callMessageListener != null) this.callMessageListener(callMessageListener) }
            .preferAudioCodecs(
                audioCodecs.map { codec ->
                    when (codec) {
                        CallCodec.PCMU -> com.twilio.voice.PcmuCodec()
                        CallCodec.OPUS -> maxAverageBitrate?.let(::OpusCodec)
                            ?: com.twilio.voice.OpusCodec()
                    }
                },
            )
            .build()

        // The Call is returned at once, and its progress is reported through callListener.
        return Voice.connect(context, connectOptions, callListener)
    }

    override fun handleIncomingPush(
        payload: Map<String, String>,
        onIncomingCallInvite: (invite: CallInvitation, nativeInvite: CallInvite) -> Unit,
        onCancelCallInvite: (callSid: String, error: CallException?) -> Unit,
    ) {
        // A new listener adapter is built for each push and passed this provider, so the invite is
        // mapped with this instance's mapper. The value returned by handleMessage is not used.
        Voice.handleMessage(
            context,
            payload,
            CallInviteMessageListener(
                onIncomingCallInvite = onIncomingCallInvite,
                provider = this,
                onCancelCallInvite = onCancelCallInvite,
            ),
        )
    }

    /**
     * Register for call invites using a device registration token.
     *
     * @param accessToken   A valid Twilio
     * [Access Token](https://www.twilio.com/docs/iam/access-tokens).
     * @param registrationChannel Registration Channel
     * @param registrationToken  The device registration token.
     * @param onRegistered Invoked when access token and registration token are registered.
     * @param onError Indicates that an error occurred while attempting to register.
     */
    override fun register(
        accessToken: String,
        registrationChannel: RegistrationChannel,
        registrationToken: String,
        onRegistered: (accessToken: String, fcmToken: String) -> Unit,
        onError: (error: RegistrationException, accessToken: String, fcmToken: String) -> Unit,
    ) {
        Voice.register(
            accessToken,
            registrationChannel,
            registrationToken,
            RegistrationCallbackListener(onRegistered, onError),
        )
    }

    private fun buildIceOptions(iceServers: IceServerConfiguration?): IceOptions {
        // Each configured server expands into one IceServer per URL. Credentials are attached only
        // when both username and credentials are non-null; otherwise the URLs go in bare. For
        // example, one server with two URLs and both credentials yields two entries sharing those
        // credentials. A null configuration or a null server list yields an empty set.
        val servers = buildSet {
            iceServers?.iceServers?.forEach { rtcServer ->
                val username = rtcServer.username
                val credentials = rtcServer.credentials

                if (username != null && credentials != null) {
                    rtcServer.urls.forEach { url ->
                        this += IceServer(url, username, credentials)
                    }
                } else {
                    rtcServer.urls.forEach { url ->
                        this += IceServer(url)
                    }
                }
            }
        }
        return IceOptions.Builder()
            .iceServers(servers)
            .build()
    }

    companion object {
        private const val DEFAULT_EDGE = "roaming"
    }
}

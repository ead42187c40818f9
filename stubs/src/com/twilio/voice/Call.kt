// Stand-in (stubs/) for the Twilio Voice Android SDK's Call, CallInvite, call options, codecs and ICE servers
// (see Voice.kt). A Call moves CONNECTING -> RINGING -> CONNECTED (a placed one once answered) -> DISCONNECTED through its
// Listener on the main looper; mute, hold and DTMF digits are kept on the call, no audio flows; networkWarnings raises quality warnings,
// lost ends a call with an error; receiveMessage hands the call a message that the server sent it, as its CallMessageListener is told.
package com.twilio.voice

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

class Call internal constructor(
    val sid: String?,
    val from: String?,
    val to: String?,
    private val listener: Listener,
    private val messageListener: CallMessageListener?,
    /** The params a placed call was connected with (the app's caller id and called number among them). */
    val params: Map<String, String> = emptyMap(),
) {
    init { Voice.calls += this }

    enum class State { CONNECTING, RINGING, CONNECTED, RECONNECTING, DISCONNECTED }

    enum class CallQualityWarning { WARN_HIGH_RTT, WARN_HIGH_JITTER, WARN_HIGH_PACKET_LOSS, WARN_LOW_MOS, WARN_CONSTANT_AUDIO_IN_LEVEL, WARN_CONSTANT_AUDIO_OUTPUT_LEVEL }

    interface Listener {
        fun onConnectFailure(call: Call, callException: CallException)
        fun onRinging(call: Call)
        fun onConnected(call: Call)
        fun onReconnecting(call: Call, callException: CallException)
        fun onReconnected(call: Call)
        fun onDisconnected(call: Call, callException: CallException?)
        fun onCallQualityWarningsChanged(call: Call, currentWarnings: Set<CallQualityWarning>, previousWarnings: Set<CallQualityWarning>) {}
    }

    interface CallMessageListener {
        fun onMessageReceived(callSid: String?, callMessage: CallMessage?)
        fun onMessageSent(callSid: String?, voiceEventSID: String?)
        fun onMessageFailure(callSid: String?, voiceEventSID: String?, error: VoiceException?)
    }

    @Volatile var state: State = State.CONNECTING
        private set
    var isMuted = false
        private set
    var isOnHold = false
        private set
    /** The DTMF digits sent so far. */
    val sentDigits = StringBuilder()
    @Volatile var callQualityWarnings: Set<CallQualityWarning> = emptySet()
        private set

    /** The network of the call changes: the SDK's media checks raise [warnings] (and clear the others), as the listener is told. */
    fun networkWarnings(warnings: Set<CallQualityWarning>) = Voice.post {
        val previous = callQualityWarnings
        callQualityWarnings = warnings
        listener.onCallQualityWarningsChanged(this, warnings, previous)
    }

    internal fun ring() = Voice.post {
        if (state != State.CONNECTING) return@post
        state = State.RINGING
        listener.onRinging(this)
    }

    /** The called party answers a placed call that rings: it is CONNECTED, as the listener is told. */
    fun answer() { if (state == State.RINGING) connected() }

    internal fun connected() = Voice.post {
        if (state == State.DISCONNECTED) return@post
        state = State.CONNECTED
        listener.onConnected(this)
    }

    internal fun fail(e: CallException) = Voice.post {
        state = State.DISCONNECTED
        listener.onConnectFailure(this, e)
    }

    /** The call's connection fails with [e] (as Twilio gives it, e.g. 31005): it is DISCONNECTED, as the listener is told with the error. */
    fun lost(e: CallException) = Voice.post {
        if (state == State.DISCONNECTED) return@post
        state = State.DISCONNECTED
        listener.onDisconnected(this, e)
    }

    @Synchronized fun mute(mute: Boolean) { isMuted = mute }
    @Synchronized fun hold(hold: Boolean) { isOnHold = hold }
    @Synchronized fun sendDigits(digits: String) {
        require(digits.all { it in "0123456789*#wW" }) { "Invalid DTMF digits: $digits" }
        sentDigits.append(digits)
    }

    @Synchronized fun disconnect() {
        if (state == State.DISCONNECTED) return
        state = State.DISCONNECTED
        Voice.post { listener.onDisconnected(this, null) }
    }

    fun getStats(statsListener: StatsListener) = Voice.post { statsListener.onStats(listOf(StatsReport(sid.orEmpty()))) }

    /** Twilio hands the call a user-defined message that the server sent to its sid: the message listener (if any) receives [content]. */
    fun receiveMessage(content: String) = Voice.post {
        messageListener?.onMessageReceived(sid, CallMessage("user-defined-message", "application/json", content, "KX" + Voice.newSid().drop(2)))
    }

    fun sendMessage(message: CallMessage): String = ("KX" + sid.orEmpty().drop(2)).also { id ->
        Voice.post { messageListener?.onMessageSent(sid, id) }
    }
}

@Parcelize
class CallInvite internal constructor(
    val callSid: String,
    val from: String?,
    val to: String?,
    val customParameters: Map<String, String>,
) : Parcelable {
    /** Answers the invite: the call is CONNECTED on the next turn of the main looper. */
    fun accept(context: Context, options: AcceptOptions, listener: Call.Listener): Call =
        Call(callSid, from, to, listener, options.callMessageListener).also { it.connected() }

    fun accept(context: Context, listener: Call.Listener): Call = accept(context, AcceptOptions.Builder().build(), listener)

    fun reject(context: Context) { Voice.log(LogModule.CORE, LogLevel.INFO, "reject $callSid") }
}

@Parcelize
class CancelledCallInvite internal constructor(
    val callSid: String,
    val from: String?,
    val to: String?,
    val customParameters: Map<String, String>,
) : Parcelable

class CallMessage(val messageType: String, val messageContentType: String, val content: String, val voiceEventSID: String?)

abstract class AudioCodec(val name: String) { override fun toString() = name }
class PcmuCodec : AudioCodec("PCMU")
class OpusCodec(val maxAverageBitrate: Int) : AudioCodec("opus") { constructor() : this(0) }

class IceServer(@JvmField val serverUrl: String, @JvmField val username: String?, @JvmField val password: String?) {
    constructor(serverUrl: String) : this(serverUrl, null, null)
}

class IceOptions private constructor(val iceServers: Set<IceServer>) {
    class Builder {
        private var servers: Set<IceServer> = emptySet()
        fun iceServers(servers: Set<IceServer>) = apply { this.servers = servers }
        fun build() = IceOptions(servers)
    }
}

open class CallOptions internal constructor(val iceOptions: IceOptions?, val preferredAudioCodecs: List<AudioCodec>, val callMessageListener: Call.CallMessageListener?)

class AcceptOptions private constructor(iceOptions: IceOptions?, codecs: List<AudioCodec>, listener: Call.CallMessageListener?) : CallOptions(iceOptions, codecs, listener) {
    class Builder {
        private var iceOptions: IceOptions? = null
        private var codecs: List<AudioCodec> = emptyList()
        private var listener: Call.CallMessageListener? = null
        fun iceOptions(iceOptions: IceOptions) = apply { this.iceOptions = iceOptions }
        fun preferAudioCodecs(codecs: List<AudioCodec>) = apply { this.codecs = codecs }
        fun callMessageListener(listener: Call.CallMessageListener) = apply { this.listener = listener }
        fun build() = AcceptOptions(iceOptions, codecs, listener)
    }
}

class ConnectOptions private constructor(val accessToken: String, val params: Map<String, String>, iceOptions: IceOptions?, codecs: List<AudioCodec>, listener: Call.CallMessageListener?) : CallOptions(iceOptions, codecs, listener) {
    class Builder(private val accessToken: String) {
        private var params: Map<String, String> = emptyMap()
        private var iceOptions: IceOptions? = null
        private var codecs: List<AudioCodec> = emptyList()
        private var listener: Call.CallMessageListener? = null
        fun params(params: Map<String, String>) = apply { this.params = params }
        fun iceOptions(iceOptions: IceOptions) = apply { this.iceOptions = iceOptions }
        fun preferAudioCodecs(codecs: List<AudioCodec>) = apply { this.codecs = codecs }
        fun callMessageListener(listener: Call.CallMessageListener) = apply { this.listener = listener }
        fun build() = ConnectOptions(accessToken, params, iceOptions, codecs, listener)
    }
}

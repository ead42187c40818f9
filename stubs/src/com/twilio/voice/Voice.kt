// Stand-in (stubs/) for the Twilio Voice Android SDK's com.twilio.voice.Voice, its listeners, exceptions and
// logging types: the real SDK needs native code and Twilio's servers. Only the members the app calls. No audio:
// registration succeeds for any non-blank token, a call placed with a token past its exp fails (20104), calls and invites
// move through their states on the main looper.
package com.twilio.voice

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

object Voice {
    enum class RegistrationChannel { FCM, GCM }

    private val main by lazy { Handler(Looper.getMainLooper()) }
    internal fun post(block: () -> Unit) { main.post(block) }

    /** The calls of this device, placed or answered, newest last: their mute, hold and digits as the SDK keeps them. */
    val calls: MutableList<Call> = java.util.Collections.synchronizedList(mutableListOf())

    private var logLevel = LogLevel.ERROR
    private val moduleLogLevel = mutableMapOf<LogModule, LogLevel>()
    private var edge = "roaming"
    private var audioDevice: AudioDevice = DefaultAudioDevice()
    private val defaultLogger = LoggerInterface { p -> Log.println(if (p.level <= LogLevel.ERROR) Log.ERROR else Log.DEBUG, "Twilio", "${p.module} ${p.message}") }
    private var logger: LoggerInterface = defaultLogger

    /** The access tokens this device registered for incoming calls, oldest first. */
    val registered: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    @JvmStatic fun register(accessToken: String, channel: RegistrationChannel, registrationToken: String, listener: RegistrationListener) {
        post {
            if (accessToken.isBlank() || registrationToken.isBlank()) listener.onError(RegistrationException.invalidToken(), accessToken, registrationToken)
            else listener.onRegistered(accessToken, registrationToken).also { registered += accessToken }
        }
    }

    @JvmStatic fun unregister(accessToken: String, channel: RegistrationChannel, registrationToken: String, listener: UnregistrationListener) {
        post {
            if (accessToken.isBlank() || registrationToken.isBlank()) listener.onError(RegistrationException.invalidToken(), accessToken, registrationToken)
            else listener.onUnregistered(accessToken, registrationToken)
        }
    }

    /** Places a call: CONNECTING at once, then RINGING until the called party answers (or a connect failure for a blank or expired token). */
    @JvmStatic fun connect(context: Context, options: ConnectOptions, listener: Call.Listener): Call {
        val call = Call(newSid(), options.params["From"], options.params["To"], listener, options.callMessageListener, options.params)
        log(LogModule.CORE, LogLevel.INFO, "connect ${call.sid}")
        if (options.accessToken.isBlank()) call.fail(CallException(20101, "Invalid Access Token", "The access token is empty"))
        else if (expired(options.accessToken)) call.fail(CallException(20104, "Access Token expired or expiration date invalid", "The access token's exp has passed"))
        else call.ring()
        return call
    }

    /** Whether a JWT access token's exp (seconds) has passed; a token without one is taken as valid. */
    private fun expired(token: String): Boolean = runCatching {
        org.json.JSONObject(String(java.util.Base64.getUrlDecoder().decode(token.split('.')[1]))).getLong("exp") * 1000 < System.currentTimeMillis()
    }.getOrDefault(false)

    /**
     * Reads a push payload: "twi_message_type" twilio.voice.call gives a CallInvite, twilio.voice.cancel a
     * CancelledCallInvite (from twi_call_sid, twi_from, twi_to); any other payload returns false.
     */
    @JvmStatic fun handleMessage(context: Context, data: Map<String, String>, listener: MessageListener): Boolean {
        val sid = data["twi_call_sid"] ?: return false
        val params = data.filterKeys { !it.startsWith("twi_") }
        return when (data["twi_message_type"]) {
            "twilio.voice.call" -> true.also { listener.onCallInvite(CallInvite(sid, data["twi_from"], data["twi_to"], params)) }
            "twilio.voice.cancel" -> true.also { listener.onCancelledCallInvite(CancelledCallInvite(sid, data["twi_from"], data["twi_to"], params), null) }
            else -> false
        }
    }

    @JvmStatic fun setEdge(edge: String) { this.edge = edge }
    @JvmStatic fun getEdge(): String = edge
    @JvmStatic fun setAudioDevice(device: AudioDevice) { audioDevice = device }
    @JvmStatic fun getAudioDevice(): AudioDevice = audioDevice
    @JvmStatic fun setLogLevel(level: LogLevel) { logLevel = level }
    @JvmStatic fun setModuleLogLevel(module: LogModule, level: LogLevel) { moduleLogLevel[module] = level }
    @JvmStatic fun getLogger(): LoggerInterface = logger
    @JvmStatic fun setLogger(logger: LoggerInterface) { this.logger = logger }

    internal fun log(module: LogModule, level: LogLevel, message: String) {
        if (level <= (moduleLogLevel[module] ?: logLevel)) logger.log(LogParameters(module, level, message, Thread.currentThread().name))
    }

    private var count = 0
    @Synchronized internal fun newSid(): String = "CA%032x".format(++count)
}

interface RegistrationListener {
    fun onRegistered(accessToken: String, fcmToken: String)
    fun onError(registrationException: RegistrationException, accessToken: String, fcmToken: String)
}

interface UnregistrationListener {
    fun onUnregistered(accessToken: String, fcmToken: String)
    fun onError(registrationException: RegistrationException, accessToken: String, fcmToken: String)
}

interface MessageListener {
    fun onCallInvite(callInvite: CallInvite)
    fun onCancelledCallInvite(cancelledCallInvite: CancelledCallInvite, callException: CallException?)
}

open class VoiceException(val errorCode: Int, override val message: String, val explanation: String?) : Exception(message)

class CallException(errorCode: Int, message: String, explanation: String?) : VoiceException(errorCode, message, explanation)

class RegistrationException(errorCode: Int, message: String, explanation: String?) : VoiceException(errorCode, message, explanation) {
    internal companion object {
        fun invalidToken() = RegistrationException(20101, "Invalid Access Token", "The access token or registration token is empty")
    }
}

enum class LogLevel { OFF, FATAL, ERROR, WARNING, INFO, DEBUG, TRACE, ALL }

enum class LogModule { CORE, PLATFORM, SIGNALING, WEBRTC }

class LogParameters(
    @JvmField val module: LogModule,
    @JvmField val level: LogLevel,
    @JvmField val message: String,
    @JvmField val thread: String,
)

fun interface LoggerInterface {
    fun log(parameters: LogParameters)
}

interface AudioDevice

class DefaultAudioDevice : AudioDevice {
    private var echoCanceler = true
    private var noiseSuppressor = true
    fun setUseHardwareAcousticEchoCanceler(use: Boolean) { echoCanceler = use }
    fun setUseHardwareNoiseSuppressor(use: Boolean) { noiseSuppressor = use }
    fun useHardwareAcousticEchoCanceler(): Boolean = echoCanceler
    fun useHardwareNoiseSuppressor(): Boolean = noiseSuppressor
}

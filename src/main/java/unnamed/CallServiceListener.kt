/*
 * Lets one class serve as the Twilio call service's CallService2 by implementing only the listener
 * methods. Each CallService2 member except getBitrate gets a default body here that forwards to
 * one of them, so an implementer supplies the listener methods and getBitrate and nothing else.
 */
package unnamed

import com.garrotia.entity.Bitrate
import com.twilio.voice.StatsReport
import kotlinx.coroutines.Job

/**
 * The call service's listener (CallServiceController) under the names it implements; the Twilio
 * call service reaches it as CallService2, whose members lead to these.
 */
interface CallServiceListener : CallService2 {
    fun resetRtcStats(): Job
    fun onRingingOutbound(callUuid: String): Job
    fun callReconnected()
    fun callReconnecting()
    fun onCallQualityWarningsChanged(warnings: List<CallQualityIssue>)
    fun onDisconnected(callUuid: String)
    fun onCallException(codeError: Int, errorMessage: String)
    suspend fun onCallMessageReceived(metadata: Call4)
    fun logTwilioMessageEvent(payload: String)
    override fun getBitrate(): Bitrate
    fun clearCallSession()

    /**
     * Each forwarder returns the listener method's result unchanged, so observeCall and
     * observeEvents hand back the Job that onRingingOutbound or resetRtcStats returns.
     */
    override fun startReporting() = callReconnected()
    override fun stopReporting() = callReconnecting()
    override fun startCall(callUuid: String) = onDisconnected(callUuid)
    override fun reset() = clearCallSession()
    override fun reportWarnings(warnings: List<CallQualityIssue>) = onCallQualityWarningsChanged(warnings)
    /**
     * A null error message reaches onCallException as an empty string, since that method takes a
     * non-null String.
     */
    override fun reportError(codeError: Int, errorMessage: String?) = onCallException(codeError, errorMessage.orEmpty())
    override suspend fun sendMetadata(metadata: Call4) = onCallMessageReceived(metadata)
    override fun observeCall(callUuid: String): Job = onRingingOutbound(callUuid)
    override fun observeEvents(): Job = resetRtcStats()
    override fun sendPayload(payload: String) = logTwilioMessageEvent(payload)
}

/*
 * Defines a call-quality reporting service for a Twilio Voice call identified by UUID. Several
 * methods return coroutine Job handles the caller can cancel, and two suspend to send metadata or
 * fetch an ICE server configuration.
 */
package unnamed

import com.garrotia.entity.Bitrate
import com.twilio.voice.StatsReport
import kotlinx.coroutines.Job

interface CallService2 {
    fun startReporting()
    fun stopReporting()
    fun startCall(callUuid: String)
    fun reset()
    fun reportWarnings(warnings: List<CallQualityIssue>)
    fun reportError(codeError: Int, errorMessage: String?)
    suspend fun sendMetadata(metadata: Call4)
    fun getBitrate(): Bitrate?
    fun observeCall(callUuid: String): Job
    suspend fun fetchReport(): IceServerConfiguration?
    fun observeEvents(): Job
    fun onStats(statsReports: List<StatsReport>): Job
    fun sendPayload(payload: String)
}

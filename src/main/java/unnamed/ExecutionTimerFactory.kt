/*
 * Builds timers from the current activeSink: a NoOpActionRunner while it is a NoOpExecutionSink,
 * otherwise a DDExecutionTimer for the track.
 */
package unnamed

import com.datadog.android.internal.profiler.DDExecutionTimer

object ExecutionTimerFactory {
    var defaultSink: ExecutionSink = DefaultExecutionSink()
    var activeSink: OperationResolver = NoOpExecutionSink()

    fun createTimer(track: String): ActionRunner {
        return if (activeSink is NoOpExecutionSink) {
            NoOpActionRunner()
        } else {
            DDExecutionTimer(track)
        }
    }

    fun getSink(): OperationResolver {
        return activeSink
    }
}

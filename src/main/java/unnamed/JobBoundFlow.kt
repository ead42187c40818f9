package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext

/**
 * Read-only [StateFlow] that delegates to [flow] and holds a reference to [job].
 *
 * @property flow upstream [StateFlow] whose value and collection are exposed.
 * @property job [Job] kept alongside the upstream flow.
 * */
internal class JobBoundFlow<T>(
    private val flow: StateFlow<T>,
    private val job: Job,
) : StateFlow<T> by flow, Flow<T>, ValueHolder<T> {
    /**
     * Read from flow on every access; nothing is cached here.
     */
    override val value: T
        get() = flow.value

    /**
     * Never returns normally, as for any StateFlow; job plays no part in collection.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        flow.collect(collector)
    }

    // Buffering and context changes are applied through the shared state-flow fusion helper.
    override fun buffer(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
        // Fusion receives this wrapper rather than flow.
        return asChannelFlow(this, context, capacity, onBufferOverflow)
    }
}

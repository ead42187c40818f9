/*
 * A single scheduler-backed dispatcher whose pool sizes, keep-alive time and name come from
 * SchedulerConfig; closing it always throws.
 */
package unnamed

internal object DefaultDispatcher : SchedulerDispatcher(
    SchedulerConfig.corePoolSize,
    SchedulerConfig.maxPoolSize,
    SchedulerConfig.idleWorkerKeepAliveNs,
    SchedulerConfig.schedulerName
) {
    public override fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcherBase {
        checkParallelism(parallelism)
        // Example: with a core pool size of 8, a limit of 8 or 16 returns this dispatcher through
        // withOptionalName, while a limit of 4 uses the inherited limiting view.
        return if (parallelism >= SchedulerConfig.corePoolSize) withOptionalName(this, name) else super.limitedParallelism(parallelism, name)
    }

    override fun close() = throw UnsupportedOperationException("Dispatchers.Default cannot be closed")

    override fun toString(): String = "Dispatchers.Default"
}

package unnamed

/**
 * Factory that create a [BatchExecutor] used to execute a batch of events.
 */
public fun interface BatchExecutorFactory {
    /**
     * Create the batch executor capable of executing a batch of events.
     *
     * @param context the app context.
     * @param executionContext the request execution context.
     * @param batchData the batch data.
     * @param batchMetadata the batch metadata.
     */
    public fun createExecutor(
        context: AppContext,
        executionContext: RequestExecutionContext,
        batchData: List<BatchEvent>,
        batchMetadata: ByteArray,
    ): BatchExecutor
}

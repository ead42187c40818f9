package unnamed

/**
 * Metadata about a closed batch.
 *
 * @property lastTimeWasUsedInMs the last time the batch was used, in milliseconds
 * @property forcedNew whether a new batch was forced
 * @property eventsCount the number of events in the batch
 */
internal data class BatchClosedMetadata(
    val lastTimeWasUsedInMs: Long,
    val forcedNew: Boolean,
    val eventsCount: Long
)

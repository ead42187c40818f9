package unnamed

/**
 * The alert played when the call's connection is low.
 */
object LowConnectionAlert : CallRecord

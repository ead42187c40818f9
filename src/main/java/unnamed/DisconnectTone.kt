package unnamed

/**
 * The tone played when a call is disconnected.
 */
object DisconnectTone : CallRecord

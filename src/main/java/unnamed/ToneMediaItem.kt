package unnamed

/**
 * The ringback tone an outgoing call plays while the callee's phone rings.
 */
object ToneMediaItem : CallRecord

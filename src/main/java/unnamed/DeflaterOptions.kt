package unnamed

/**
 * Getter and setter for the no-context-takeover flag.
 */
internal interface DeflaterOptions {
    fun setNoContextTakeover(noContextTakeover: Boolean)
    fun isNoContextTakeover(): Boolean
}

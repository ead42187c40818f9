package unnamed

/**
 * Told that a call of the history changed (a note or tag saved on it), with the call as it is now.
 */
interface CallStartListener {
    fun onCallStart(call: Call3)
}

package unnamed

/**
 * Told that a call of the history changed (a note saved or deleted on it), with the call as it is
 * now: CallListener3's onCallStart.
 */
typealias CallStartListener = CallListener3

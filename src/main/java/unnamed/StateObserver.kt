package unnamed

/**
 * Observation of state reads and writes.
 */
class StateObserver
/**
 * Creates a new StateObserver for recording state reads and writes.
 */
constructor(val readObserver: ((Any) -> Unit)? = null, val writeObserver: ((Any) -> Unit)? = null)

package unnamed

/**
 * Holds the registered listeners together with a lock object and the current callback.
 */
class ListenerRegistry<T : Any> {
    /**
     * A plain MutableList with no locking of its own; concurrent access needs external locking.
     */
    val listeners: MutableList<Listener<T>> = mutableListOf()
    var lock: Any = Any()
    var callback: Callback? = null
}

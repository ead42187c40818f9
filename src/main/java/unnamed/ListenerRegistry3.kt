package unnamed

/**
 * Keeps refresh listeners in insertion order, duplicates included, and notifies them newest first;
 * walking indices backwards lets a listener remove itself during onRefresh without skipping the
 * rest.
 */
class ListenerRegistry3 {
    private val listeners = ArrayList<RefreshListener>()

    fun addListener(listener: RefreshListener) {
        listeners.add(listener)
    }

    fun notifyListeners() {
        for (i in listeners.lastIndex downTo 0) {
            listeners[i].onRefresh()
        }
    }

    fun removeListener(listener: RefreshListener) {
        listeners.remove(listener)
    }
}

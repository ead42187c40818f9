package unnamed

class ListenerRegistry3 {
    private val listeners = ArrayList<Dismissible8>()

    fun addListener(listener: Dismissible8) {
        listeners.add(listener)
    }

    fun notifyListeners() {
        // Walks backwards so a listener can remove itself while being notified.
        for (i in listeners.lastIndex downTo 0) {
            listeners[i].onRefresh()
        }
    }

    fun removeListener(listener: Dismissible8) {
        listeners.remove(listener)
    }
}

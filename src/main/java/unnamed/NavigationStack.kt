package unnamed

/**
 * Keeps a stack of entries with one active entry; clearing returns to the root.
 */
abstract class NavigationStack<T : Any> constructor(root: T) : Navigator<T> {

    /**
     * The root entry in the navigation stack.
     */
    val root = root

    /**
     * Entries that were active before the latest pushes.
     */
    private val history = ArrayStack<T>()

    /**
     * The active entry in the navigation stack.
     */
    override var current: T = root
        /**
         * Only subclasses set current directly. Other callers change it through push, pop and
         * clear.
         */
        protected set

    /**
     * The action to perform when the NavigationStack is cleared.
     */
    protected abstract fun onCleared()

    /**
     * Clears the [history] and returns to the root entry.
     */
    final override fun clear() {
        history.clear()
        current = root
        // Runs after current is back at root, so subclasses see the root entry.
        onCleared()
    }

    /**
     * Pushes the active entry onto the [history] and makes [entry] active.
     */
    override fun push(entry: T) {
        // pop restores the entry that was current before the latest push.
        history.push(current)
        current = entry
    }

    /**
     * Makes the most recently pushed entry active again.
     */
    override fun pop() {
        current = history.pop()
    }
}

package unnamed

/**
 * Single refresh callback.
 */
interface Dismissible8 {
    fun onRefresh()
}

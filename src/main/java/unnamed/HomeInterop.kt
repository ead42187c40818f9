package unnamed

/**
 * What the home activity lets its screens change: the status bar colour behind the banners.
 */
interface HomeInterop {
    fun setStatusBarColor(color: Int)
}

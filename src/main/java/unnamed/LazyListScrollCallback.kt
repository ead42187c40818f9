/*
 * Declares scroll callbacks for a lazy list; getFlingBehavior returns null by default.
 */
package unnamed

interface LazyListScrollCallback {

    fun getFlingBehavior(): PrefetchListener? = null

    fun ec1.onScrollDelta(delta: Float, layoutInfo: Rb1)

    fun ec1.onLayoutChanged(layoutInfo: Rb1)

    fun CC1.onFirstVisibleItemChanged(firstVisibleItemIndex: Int)
}

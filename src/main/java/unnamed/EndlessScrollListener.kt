/*
 * Calls a load-more callback when scrolling down a RecyclerView brings the end of the list within
 * a threshold of the visible items.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager,
    var loadMoreCallback: (() -> Unit)?,
) : RecyclerView.OnScrollListener() {
    private var previousTotal = 0
    private var firstVisibleItem = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0
    /**
     * Starts true, so the first trigger waits until the item count exceeds previousTotal, which
     * starts at 0.
     */
    private var loading = true
    /**
     * How many items from the end the list may reach before more are requested.
     */
    private var visibleThreshold = 10

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Only downward scrolls are checked.
        if (dy > 0) {
            visibleItemCount = recyclerView.childCount
            totalItemCount = layoutManager.itemCount
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val firstVisibleItem = firstVisibleItem
            if (loading) {
                // A higher item count than at the last request means the previous load finished,
                // so that count is recorded. If a load adds no items, loading stays true and the
                // callback does not fire again.
                if (totalItemCount > previousTotal) {
                    loading = false
                    previousTotal = totalItemCount
                }
            }
            // Example: with 50 items, 8 visible children and the first visible item at 32, the
            // check is 42 <= 42, so the callback fires and loading stays true until the count
            // passes 50.
            if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
                loadMoreCallback?.invoke()
                loading = true
            }
        }
    }
}

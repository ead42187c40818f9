/*
 * Helpers for RecyclerView diffing and setup: a one-shot DiffUtil run over two lists, a reusable
 * ItemCallback, and extensions that attach an endless-scroll listener or a divider decoration. In
 * both diff helpers the caller supplies only identity, while content sameness falls back to
 * equals.
 */
package unnamed

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Runs DiffUtil.calculateDiff at once on the calling thread, so large lists cost their full diff
 * time there.
 */
fun <T> calculateDiff(
    old: List<T>,
    new: List<T>,
    compare: (oldItem: T, newItem: T) -> Boolean
): DiffUtil.DiffResult {
    return DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize(): Int = old.size

        override fun getNewListSize(): Int = new.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return compare(old[oldItemPosition], new[newItemPosition])
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return old[oldItemPosition] == new[newItemPosition]
        }
    })
}

inline fun <T : Any> createItemCallback(
    crossinline isSameId: (oldItem: T, newItem: T) -> Boolean
): DiffUtil.ItemCallback<T> = object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return isSameId(oldItem, newItem)
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }
}

/**
 * Registers the listener before returning it, so the caller can keep the instance for later
 * removal.
 */
fun RecyclerView.addEndlessScrollListener(
    linearLayoutManager: LinearLayoutManager,
    func: () -> Unit
): EndlessScrollListener =
    EndlessScrollListener(linearLayoutManager, func).also(::addOnScrollListener)

/**
 * Each call adds another DividerDecoration, so calling twice draws both.
 */
fun RecyclerView.addDividerDecoration(
    @DrawableRes drawable: Int,
    orientation: Int = RecyclerView.VERTICAL,
    startDivider: Boolean = false,
    endDivider: Boolean = false
) {
    addItemDecoration(
        DividerDecoration(
            context,
            drawable,
            orientation,
            startDivider,
            endDivider
        )
    )
}

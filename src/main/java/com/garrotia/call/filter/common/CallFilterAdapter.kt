/*
 * Shows call-type, teammate and line filter rows in one RecyclerView, choosing a holder per row
 * from the item's Type. addAll swaps in a new list through a diff keyed on id and records how many
 * rows arrived selected. Each selection change in a holder recounts the selection to toggle the
 * actions and reports the item id. getSelectedFiltersItem returns the currently selected rows.
 */
package com.garrotia.call.filter.common

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.CallFilterViewHolder
import unnamed.BaseCallFilterViewHolder as CallFilterViewHolderBase
import unnamed.LineFilterViewHolder
import unnamed.TeammateFilterViewHolder
import unnamed.calculateDiff

internal class CallFilterAdapter(
    private val onItemSelectionChange: ((String) -> Unit)? = null,
    private val showActions: ((show: Boolean) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<ICallFilterViewState>()

    /**
     * Selected count of the last list passed to addAll, the baseline the action toggle compares
     * against.
     */
    private var selectedCount: Int = 0

    override fun getItemCount(): Int = items.size

    /**
     * The enum ordinal is the view type, decoded again in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) =
        items[position].type.ordinal

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = items[position]
        return (holder as CallFilterViewHolderBase)
            .bind(item) {
                // Runs when a holder reports a change, so the count reflects the selection after
                // the toggle.
                val selected = items.count { it.isSelected  }
                // Actions stay visible while anything is selected or the selection differs from the loaded one
                showActions?.invoke(selected > 0 || selected != selectedCount)
                onItemSelectionChange?.invoke(item.id)
            }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = when (viewType) {
        ICallFilterViewState.Type.CALL_TYPES.ordinal -> CallFilterViewHolder.create(parent)
        ICallFilterViewState.Type.TEAMMATES.ordinal -> TeammateFilterViewHolder.create(parent)
        ICallFilterViewState.Type.LINES.ordinal -> LineFilterViewHolder.create(parent)
        else -> throw  IllegalArgumentException("View type not supported")
    }

    fun addAll(items: List<ICallFilterViewState>) {
        // The diff is computed before the old list is cleared, since it needs both lists; rows
        // with equal ids count as the same item.
        val diff = calculateDiff(this.items, items) { old, new ->
            old.id == new.id
        }
        selectedCount = items.count { it.isSelected  }
        this.items.clear()
        this.items.addAll(items)
        // Dispatched after the swap so rebinding reads the new items.
        diff.dispatchUpdatesTo(this)
    }

    /**
     * The cast is unchecked: with erased generics, a wrong T fails only where the caller uses an
     * element.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T: ICallFilterViewState>getSelectedFiltersItem(): List<T> =
        (items as List<T>).filter { it.isSelected }
}

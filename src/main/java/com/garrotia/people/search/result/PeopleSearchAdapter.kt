/*
 * Shows a mixed list of header, person and team view states in a RecyclerView and diffs successive
 * lists by identity. The item callback treats two persons as the same row when their contact ids
 * match, two teams when their ids match, and two headers when their types match; items of
 * different kinds never match. getItemViewType turns each state into a view type constant,
 * onCreateViewHolder builds the holder for that constant, and onBindViewHolder casts the holder
 * back by the item's class, so all three must stay in step. The click listeners and lifecycle
 * scope from the constructor are handed to the person and team holders.
 */
package com.garrotia.people.search.result

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garrotia.people.common.HeaderPeopleItemViewState
import com.garrotia.people.common.adapter.PeopleItemViewHolder
import unnamed.ContactInfo
import unnamed.createItemCallback
import unnamed.HeaderPeopleViewHolder
import unnamed.ItemHeaderBinding
import unnamed.ItemPersonBinding
import unnamed.PersonItemViewState
import unnamed.TeamPeopleItemViewState
import unnamed.ViewBase

class PeopleSearchAdapter(
    private val lifecycleScope: LifecycleCoroutineScope?,
    private val onCallClickedListener: (ContactInfo) -> Unit = {},
    private val onPeopleClickedListener: (ContactInfo) -> Unit,
    private val onSmsClickedListener: (ContactInfo, isInCall: Boolean) -> Unit = { _, _ -> }
) : ListAdapter<ViewBase, RecyclerView.ViewHolder>(
    createItemCallback { oldItem, newItem ->
        when {
            // Matching on contact id alone means a person whose other fields change is diffed as
            // the same row with new content, not as a removal plus an insertion.
            oldItem is PersonItemViewState && newItem is PersonItemViewState -> {
                oldItem.contactInfo.id == newItem.contactInfo.id
            }
            oldItem is TeamPeopleItemViewState && newItem is TeamPeopleItemViewState -> {
                oldItem.id == newItem.id
            }
            else -> {
                // Every mixed pair, such as a header against a person, also ends in this branch
                // and yields false.
                oldItem is HeaderPeopleItemViewState && newItem is HeaderPeopleItemViewState &&
                    oldItem.type == newItem.type
            }
        }
    }
) {
    // NO_POSITION returns false instead of being passed to getItem.
    fun isHeaderPosition(itemPosition: Int) =
        if (itemPosition != RecyclerView.NO_POSITION) {
            // Any other position is passed straight to getItem, which throws when it lies outside
            // the current list.
            val item = getItem(itemPosition)
            item is HeaderPeopleItemViewState
        } else false

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Any view state that is neither a header nor a person is taken for a team row. A new
        // subtype also needs a view type and a holder here.
        return when (item) {
            is HeaderPeopleItemViewState -> VIEW_TYPE_HEADER
            is PersonItemViewState -> VIEW_TYPE_PEOPLE
            else -> VIEW_TYPE_TEAM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItem(position)) {
            is HeaderPeopleItemViewState -> (holder as HeaderPeopleViewHolder).bindHeader(
                getItem(position) as HeaderPeopleItemViewState
            )
            is PersonItemViewState -> (holder as PeopleItemViewHolder).bindData(
                getItem(position) as PersonItemViewState,
                onCallClickedListener,
                onPeopleClickedListener,
                onSmsClickedListener
            )
            is TeamPeopleItemViewState -> (holder as TeamOfTeammatesItemViewHolder).bindData(
                getItem(position) as TeamPeopleItemViewState,
                onPeopleClickedListener
            )
        }
    }

    // The viewType here is one of the values produced by getItemViewType; any other value throws.
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = ItemHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderPeopleViewHolder(binding)
            }
            VIEW_TYPE_PEOPLE -> {
                val binding = ItemPersonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PeopleItemViewHolder(binding, lifecycleScope)
            }
            VIEW_TYPE_TEAM -> {
                // Team rows reuse the person layout, so both holder kinds take the same binding
                // class.
                val binding = ItemPersonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TeamOfTeammatesItemViewHolder(binding, lifecycleScope)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }

    // Only the distinctness of these values matters, since they just pair getItemViewType with
    // onCreateViewHolder.
    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_PEOPLE = 1
        private const val VIEW_TYPE_TEAM = 2
    }

}

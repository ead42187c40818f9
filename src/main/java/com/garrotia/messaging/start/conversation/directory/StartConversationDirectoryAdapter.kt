/*
 * Shows the start-conversation directory as one list of header rows and contact rows. The list
 * adapter diffs new lists by matching contacts on phone number and headers on title resource. It
 * maps each item's type to a view type, inflates the matching holder and binds it, and contact
 * holders also get the lifecycle scope and the phone-number click listener.
 */
package com.garrotia.messaging.start.conversation.directory

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import unnamed.DiffCallbacks
import unnamed.DirectoryContactViewState
import unnamed.DirectoryHeaderViewHolder
import unnamed.DirectoryHeaderViewState
import unnamed.DirectoryViewState
import unnamed.ItemContactBinding
import unnamed.ItemHeaderBinding

internal class StartConversationDirectoryAdapter(
    private val lifecycleScope: LifecycleCoroutineScope?,
    private val onContactClickedListener: (phoneNumber: String) -> Unit
) : ListAdapter<DirectoryViewState, RecyclerView.ViewHolder>(DiffCallbacks.itemCallback { oldItem, newItem ->
    // Contacts are matched by phone number, headers by their title resource
    oldItem is DirectoryContactViewState && newItem is DirectoryContactViewState && oldItem.phoneNumber == newItem.phoneNumber ||
        oldItem is DirectoryHeaderViewState && newItem is DirectoryHeaderViewState && oldItem.titleRes == newItem.titleRes
}) {

    // Lets callers outside the adapter tell header rows from contact rows by position.
    fun isHeader(itemPosition: Int) = getItem(itemPosition) is DirectoryHeaderViewState

    // This when has no else branch, so it compiles only while these two types cover every
    // DirectoryViewState, and adding a subtype forces a new branch here.
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is DirectoryHeaderViewState -> VIEW_TYPE_HEADER
        is DirectoryContactViewState -> VIEW_TYPE_CONTACT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = ItemHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DirectoryHeaderViewHolder(binding)
            }
            VIEW_TYPE_CONTACT -> {
                val binding = ItemContactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ContactItemViewHolder(binding, lifecycleScope)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }

    // The casts hold because RecyclerView hands back a holder created by onCreateViewHolder for
    // the view type of this same position.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItem(position)) {
            is DirectoryHeaderViewState -> (holder as DirectoryHeaderViewHolder).bind(getItem(position) as DirectoryHeaderViewState)
            is DirectoryContactViewState -> (holder as ContactItemViewHolder).bindData(getItem(position) as DirectoryContactViewState, onContactClickedListener)
        }
    }

    companion object {
        /**
         * The values only need to differ, since RecyclerView passes them back unchanged to
         * onCreateViewHolder.
         */
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_CONTACT = 1
    }
}

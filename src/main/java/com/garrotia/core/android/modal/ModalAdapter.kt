/*
 * Shows NumberedItem rows in a RecyclerView, writing each item's end, start and number onto the
 * row's root view. ListAdapter diffs each submitted list with a callback that compares items by
 * number. Each row reports clicks through the callback given to the adapter.
 */
package com.garrotia.core.android.modal

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import unnamed.createItemCallback
import unnamed.ModalItemBinding
import unnamed.NumberedItem

class ModalAdapter(
    private val canSelectDefaultLine: Boolean,
    private val callback: (NumberedItem) -> Unit,
) : ListAdapter<NumberedItem, ModalAdapter.ViewHolder>(
    createItemCallback { oldItem: NumberedItem, newItem: NumberedItem -> oldItem.number == newItem.number }
) {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ModalItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            canSelectDefaultLine,
            callback
        )
    }

    class ViewHolder(
        val binding: ModalItemBinding,
        private val canSelectDefaultLine: Boolean,
        private val callback: (NumberedItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: NumberedItem) {
            with(binding.root) {
                setFlagCountryResource(item.end)
                setLineNameResource(item.start)
                setLineNumber(item.number)

                // Each bind replaces the listener, so a recycled row reports its current item, not
                // the one it showed before.
                setOnClickListener { callback(item) }
                // Both flags must be true: an enabled item in an adapter built with
                // canSelectDefaultLine false still hides the menu.
                if (item.isEnabled && canSelectDefaultLine) {
                    showLineFlagCheckMenu()
                } else {
                    hideLineFlagCheckMenu()
                }
            }
        }
    }
}

/*
 * Shows a checkable list of contacts and reports the id of each contact whose check box changes.
 * Items are diffed by id. onBindViewHolder casts every holder to the nested ViewHolder. bind
 * writes the new checked state straight into the ContactItem and then calls the callback.
 */
package com.garrotia.messaging.filter.contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import unnamed.ContactItem
import unnamed.DiffCallbacks
import unnamed.ItemContactBinding

class ContactsFilterAdapter(private val onItemSelectionChange: (String) -> Unit) :
    ListAdapter<ContactItem, RecyclerView.ViewHolder>(DiffCallbacks.create { oldItem, newItem -> oldItem.id == newItem.id }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemContactBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.run {
            // The cast holds because onCreateViewHolder only ever creates this ViewHolder.
            getItem(position)!!.let { item ->
                (this as ViewHolder).bind(item) { onItemSelectionChange(item.id) }
            }
        }
    }

    class ViewHolder(private val binding: ItemContactBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(contact: ContactItem, hasItemChecked: (String) -> Unit) {
            binding.run {
                avatar.run {
                    reset()
                    setData(contact.avatarTitle, contact.avatarSubtitle)
                }
                name.text = contact.name
                checkBox.run {
                    // The old listener is cleared before isChecked is set; otherwise binding a
                    // recycled row would fire the previous contact's listener, flip that contact's
                    // flag and report its id.
                    setOnCheckedChangeListener(null)
                    isChecked = contact.checked
                    setOnCheckedChangeListener { _, isChecked ->
                        contact.checked = isChecked
                        hasItemChecked(contact.id)
                    }
                }
            }

            // A tap anywhere on the row goes through performClick, which toggles the box and so
            // runs the same listener.
            itemView.setOnClickListener { binding.checkBox.performClick() }
        }

    }
}

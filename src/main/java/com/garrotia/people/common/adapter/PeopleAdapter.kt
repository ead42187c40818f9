/*
 * Renders ContactItem rows in a RecyclerView through PeopleItemViewHolder. Rows are matched across
 * list updates by people.id. Binding delegates to the bind helper with the adapter's click
 * listeners.
 */
package com.garrotia.people.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garrotia.people.edition.component.ContactItem
import unnamed.People
import unnamed.PeopleItemBinding
import unnamed.itemCallback
import unnamed.bind

class PeopleAdapter(
    private val lifecycleScope: LifecycleCoroutineScope?,
    private val onCallClickedListener: (People?) -> Unit,
    private val onPeopleClickedListener: (People?) -> Unit,
    private val onSmsClickedListener: (People, Boolean) -> Unit = { _, _ -> }
) : ListAdapter<ContactItem, RecyclerView.ViewHolder>(itemCallback { oldItem, newItem ->
    oldItem.people.id == newItem.people.id
}) {

    // region Binders
    fun PeopleItemViewHolder.bindPeopleItem(position: Int) {
        // A member extension, so it can reach getItem and the listeners; onSmsClickedListener
        // defaults to a no-op.
        bind(getItem(position), onCallClickedListener, onPeopleClickedListener, onSmsClickedListener)
    }
    // endregion

    // region ListAdapter
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PeopleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The nullable lifecycleScope is passed unchanged to each holder.
        return PeopleItemViewHolder(binding, lifecycleScope)
    }

    // The cast holds because onCreateViewHolder creates only PeopleItemViewHolder, whatever
    // viewType is.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PeopleItemViewHolder).bindPeopleItem(position)
    }
    // endregion
}

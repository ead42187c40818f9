/*
 * Shows TeammateItem rows in a RecyclerView using the ItemPeople view. Rows are matched across
 * list updates by id. Tapping a row passes its id to the callback given at construction.
 */
package com.garrotia.assign

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garrotia.design.item.people.ItemPeople
import unnamed.DiffCallbacks
import unnamed.LayoutIds
import unnamed.TeammateItem

class TeammateAdapter(val callback: (String) -> Unit) : ListAdapter<TeammateItem, TeammateAdapter.TeammateViewHolder>(
        DiffCallbacks.create(itemsTheSame = { oldItem, newItem -> oldItem.id == newItem.id })
) {

    private fun bindTeammate(cellCallback: (String) -> Unit, itemView: ItemPeople, position: Int) {
        // If no item exists at the position, the row is left as it was.
        val item = getItem(position) ?: return

        itemView.apply {
            setAvatar(item.avatar)
            clear()
            bind(item.name, item.subtitle)

            // The listener is set again on each bind, so a recycled row reports the id of the item
            // it now shows.
            setOnClickListener {
                cellCallback(item.id)
            }
        }
    }

    override fun onBindViewHolder(holder: TeammateViewHolder, position: Int) {
        // The cast relies on the root of the inflated teammate layout being an ItemPeople.
        val itemView = holder.itemView as ItemPeople
        bindTeammate(callback, itemView, position)
    }

    // viewType is ignored because every row uses the same layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeammateViewHolder {
        return LayoutInflater.from(parent.context)
                .inflate(LayoutIds.teammateItem, parent, false)
                .let { TeammateViewHolder(it) }
    }

    class TeammateViewHolder(v: View) : RecyclerView.ViewHolder(v)
}

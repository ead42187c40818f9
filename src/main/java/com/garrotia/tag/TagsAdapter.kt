/*
 * Shows tag candidates in a RecyclerView, diffing rows by id. Each row shows the name and a dot
 * tinted with the candidate's color, and a click returns the row's candidate to the constructor's
 * listener.
 */
package com.garrotia.tag

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garrotia.design.extensions.setRippleForeground
import unnamed.Candidate
import unnamed.createItemCallback
import unnamed.ItemTagBinding

class TagsAdapter(
    private val onItemClickListener: (Candidate) -> Unit
) : ListAdapter<Candidate, RecyclerView.ViewHolder>(
    createItemCallback { oldItem, newItem -> oldItem.id == newItem.id }
) {
    // The cast holds because onCreateViewHolder only creates TagViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TagViewHolder).bind(getItem(position), onItemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TagViewHolder(
            ItemTagBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    class TagViewHolder(val binding: ItemTagBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Candidate, onItemClickListener: (Candidate) -> Unit) {
            with(binding) {
                name.text = item.name
                // Color.parseColor throws IllegalArgumentException on strings it cannot parse.
                // SRC_IN keeps the icon's shape and fills it with that color.
                color.setColorFilter(Color.parseColor(item.color), PorterDuff.Mode.SRC_IN)
                itemView.setRippleForeground()
                // Set again on every bind so that a recycled row reports its current item.
                itemView.setOnClickListener { onItemClickListener(item) }
            }
        }
    }
}

/*
 * Shows lines as checkable phone-number rows in a RecyclerView. The adapter diffs submitted
 * LineItem lists by lineId and creates one holder per inflated row. Each bind resets the row's
 * appearance and wires both the row click and the checkbox click to the same callback with the
 * item's lineId. The checked state is never toggled here; it comes only from the item passed to
 * bind.
 */
package com.garrotia.messaging.filter.lines

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garrotia.design.item.phonenumber.PhoneNumberItem

internal class LinesAdapter(private val onLineSelected: (LineId) -> Unit) : ListAdapter<LineItem, LinesAdapter.LineViewHolder>(
    DiffCallbacks.itemCallback(
        areItemsTheSame = { oldItem, newItem -> oldItem.lineId == newItem.lineId }
    )
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineViewHolder {
        val binding = LineFilterItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return LineViewHolder(binding, onLineSelected)
    }

    override fun onBindViewHolder(holder: LineViewHolder, position: Int) =
        holder.bind(getItem(position))

    class LineViewHolder(
        private val binding: LineFilterItemBinding,
        private val onLineSelected: (LineId) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LineItem) {
            val root: PhoneNumberItem = binding.root
            // Every bind sets each part of the row, so a recycled view keeps nothing from its
            // previous item.
            root.hideStartIcon()
            root.hideEndIcon()
            root.showCheckbox()
            root.setChecked(item.isChecked)
            root.setName(item.name)
            root.setPhoneNumber(item.phoneNumber)
            root.setCountryFlag(item.countryFlag)
            root.setOnClickListener { onLineSelected(item.lineId) }
            root.setOnCheckboxClickListener { onLineSelected(item.lineId) }
        }
    }
}

/*
 * Shows MMS attachments as RecyclerView rows. The adapter builds each row's view holder from an
 * inflated item binding, binds the attachment's name and icon, and passes row taps to the callback
 * given at construction.
 */
package com.garrotia.mms.additional_attachments

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import unnamed.ItemMmsAttachmentBinding
import unnamed.MmsAttachment
import unnamed.diffCallback

internal class MmsAdditionalAttachmentsAdapter(
    private val onAttachmentClicked: (MmsAttachment) -> Unit,
) : ListAdapter<MmsAttachment, MmsAdditionalAttachmentsAdapter.AttachmentViewHolder>(
    diffCallback { oldItem, newItem ->
        oldItem.url == newItem.url
    }
) {
    class AttachmentViewHolder(private val binding: ItemMmsAttachmentBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(attachment: MmsAttachment, onAttachmentClicked: (MmsAttachment) -> Unit) {
            with(binding) {
                title.text = attachment.name
                badge.setBackgroundResource(attachment.icon)

                // setOnClickListener replaces any earlier listener, so a recycled row only reports
                // the attachment it was last bound to.
                container.setOnClickListener { onAttachmentClicked(attachment) }
            }
        }
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        holder.bind(getItem(position), onAttachmentClicked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val binding = ItemMmsAttachmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AttachmentViewHolder(binding)
    }
}

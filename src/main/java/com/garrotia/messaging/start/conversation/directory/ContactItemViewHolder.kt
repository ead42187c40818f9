/*
 * Fills one reused contact row from its view state: title, avatar or placeholder, two detail lines
 * and the enabled flag, with the action button, trailing icon and badge hidden, and a click that
 * reports the row's phone number.
 */
package com.garrotia.messaging.start.conversation.directory

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.garrotia.design.extensions.setScopedOnClickListener

import unnamed.DirectoryContactViewState
import unnamed.ItemContactBinding

internal class ContactItemViewHolder(
    private val binding: ItemContactBinding,
    private val lifecycleScope: LifecycleCoroutineScope?
) : RecyclerView.ViewHolder(binding.root) {

    fun bindData(item: DirectoryContactViewState, onContactClickedListener: (phoneNumber: String) -> Unit) {
        binding.personItem.setTitle(item.title)

        // Both branches write the avatar because a reused holder could otherwise keep the previous
        // row's image.
        if (item.avatarUrl != null) {
            binding.personItem.setAvatarUrl(item.avatarUrl)
        } else {
            binding.personItem.showPlaceholderAvatar()
        }

        binding.personItem.setDetails(item.firstLine, item.secondLine)

        binding.personItem.hideActionButton()
        binding.personItem.hideTrailingIcon()
        binding.personItem.hideBadge()

        binding.personItem.isEnabled = item.isEnabled

        binding.personItem.setScopedOnClickListener(lifecycleScope) {
            onContactClickedListener(item.phoneNumber)
        }
    }
}

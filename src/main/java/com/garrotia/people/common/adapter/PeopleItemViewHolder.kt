package com.garrotia.people.common.adapter

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.garrotia.design.extensions.debounceOnClick
import unnamed.ContactInfo
import unnamed.ItemPersonBinding
import unnamed.PersonItemViewState
import com.garrotia.core.extensions.initials
import unnamed.description
import unnamed.avatarIcon
import unnamed.avatarUrl
import unnamed.callIcon
import unnamed.initials
import unnamed.isSmsPossible
import unnamed.name
import unnamed.secondaryDescription
import unnamed.smsIcon

class PeopleItemViewHolder(
    private val binding: ItemPersonBinding,
    private val lifecycleScope: LifecycleCoroutineScope?,
) : RecyclerView.ViewHolder(binding.root) {

    fun bindData(item: PersonItemViewState, onCallClickedListener: (ContactInfo) -> Unit, onContactClickedListener: (ContactInfo) -> Unit, onSmsClickedListener: (ContactInfo, isSmsPossible: Boolean) -> Unit) {
        with(binding.personItem) {
            setPersonName(item.name)
            when {
                // description wins over secondaryDescription; the text is hidden only when both
                // are null.
                item.description != null -> setPersonDescription(item.description!!)
                item.secondaryDescription != null -> setPersonDescription(item.secondaryDescription!!)
                else -> hidePersonDescription()
            }
            setAvatarUrlAndInitials(item.avatarUrl, item.initials)
            // clearAvatar runs when there is no icon or when setAvatarIcon returns null.
            item.avatarIcon?.let { icon ->
                setAvatarIcon(icon)?.let {
                    // Do nothing
                } ?: run {
                    clearAvatar()
                }
            } ?: run {
                clearAvatar()
            }
            item.callIcon?.let { icon ->
                setPrimaryRightIconResource(icon)
                setPrimaryRightIconOnClickListener(lifecycleScope) {
                    onCallClickedListener(item.contactInfo)
                }
            } ?: run {
                // Views are recycled, so the icon is hidden explicitly; otherwise a previous
                // item's icon and click listener would stay.
                hidePrimaryRightIcon()
            }
            item.smsIcon?.let { icon ->
                setSecondaryRightIconResource(icon)
                setSecondaryRightIconOnClickListener(lifecycleScope) {
                    // isSmsPossible is passed along, so the listener decides what a tap does even
                    // while the icon is shown.
                    onSmsClickedListener(item.contactInfo, item.isSmsPossible)
                }
            } ?: run {
                hideSecondaryRightIcon()
            }
            debounceOnClick(lifecycleScope) {
                onContactClickedListener(item.contactInfo)
            }
        }
    }
}

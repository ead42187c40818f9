/*
 * Binds one person row of a RecyclerView list from a PersonItemViewState onto the item view in
 * ItemPersonBinding. bindData fills in the name, description, avatar, availability icon and the
 * optional call and SMS icons. It then wires each tap back to the caller as that row's
 * ContactInfo. The nullable LifecycleCoroutineScope given at construction is passed to every click
 * registration, so click handling depends on that scope.
 */
package com.garrotia.people.common.adapter

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.garrotia.design.extensions.debounceOnClick
import unnamed.ContactInfo
import unnamed.ItemPersonBinding
import unnamed.PersonItemViewState
import com.garrotia.core.extensions.initials
import unnamed.description

class PeopleItemViewHolder(
    private val binding: ItemPersonBinding,
    private val lifecycleScope: LifecycleCoroutineScope?,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Call this on every rebind. Each optional part is either set or explicitly hidden or cleared,
     * so a recycled view never keeps icons or text from the person it showed before.
     */
    fun bindData(item: PersonItemViewState, onCallClickedListener: (ContactInfo) -> Unit, onContactClickedListener: (ContactInfo) -> Unit, onSmsClickedListener: (ContactInfo, isSmsPossible: Boolean) -> Unit) {
        with(binding.personItem) {
            setPersonName(item.personName)
            when {
                // personAttribute wins over phoneNumberDescription; the text is hidden only when both
                // are null.
                item.personAttribute != null -> setPersonDescription(item.personAttribute)
                item.phoneNumberDescription != null -> setPersonDescription(item.phoneNumberDescription)
                else -> hidePersonDescription()
            }
            setAvatarUrlAndInitials(item.avatarName, item.personInitials)
            // The avatar is cleared in two cases: when there is no availability icon, and when
            // setAvatarIcon returns null for the icon given.
            item.availability?.let { icon ->
                setAvatarIcon(icon)?.let {
                    // Do nothing
                } ?: run {
                    clearAvatar()
                }
            } ?: run {
                clearAvatar()
            }
            // The call icon only appears, and only takes taps, when phoneNumber is non-null. Its
            // value is used as the icon resource itself.
            item.phoneNumber?.let { icon ->
                setPrimaryRightIconResource(icon)
                setPrimaryRightIconOnClickListener(lifecycleScope) {
                    onCallClickedListener(item.contactInfo)
                }
            } ?: run {
                hidePrimaryRightIcon()
            }
            // The SMS tap passes item.isMOS as isSmsPossible, so the listener decides what to do
            // when SMS is not possible.
            item.smsNumber?.let { icon ->
                setSecondaryRightIconResource(icon)
                setSecondaryRightIconOnClickListener(lifecycleScope) {
                    onSmsClickedListener(item.contactInfo, item.isMOS)
                }
            } ?: run {
                hideSecondaryRightIcon()
            }
            // Tapping anywhere on the row opens the contact. This is separate from the call and
            // SMS icon taps.
            debounceOnClick(lifecycleScope) {
                onContactClickedListener(item.contactInfo)
            }
        }
    }
}

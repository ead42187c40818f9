/*
 * Binds user lines into rows whose root view shows selection, name, line number, an optional tag
 * and a kebab dropdown. Submitted lists are diffed through DiffCallbackFactory, whose lambda
 * compares only line ids. A row tap hands its item to callback, and a dropdown choice goes to
 * onKebabActionClicked. Because holders are recycled, bind sets every piece of row state again for
 * each item.
 */
package com.garrotia.core.android.modal.lines

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garrotia.design.dropdown.DropdownTrigger
import com.garrotia.design.dropdown.setupDropdown
import unnamed.ActionDropdownItem
import unnamed.DiffCallbackFactory
import unnamed.Dimens
import unnamed.DropdownItem
import unnamed.ErrorMessage
import unnamed.ProgressAction
import unnamed.UserLineItem
import unnamed.UserLineItemBinding

class UserLineAdapter(
    private val callback: (UserLineItem) -> Unit,
    private val onKebabActionClicked: (DropdownItem) -> Unit
) : ListAdapter<UserLineItem, UserLineAdapter.ViewHolder>(
    DiffCallbackFactory.create { oldItem, newItem -> oldItem.line.id == newItem.line.id }
) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBinding = UserLineItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each holder gets both callbacks once at creation; bind supplies only the item.
        return ViewHolder(viewBinding, callback, onKebabActionClicked)
    }

    class ViewHolder(
        private val binding: UserLineItemBinding,
        private val callback: (UserLineItem) -> Unit,
        private val onKebabActionClicked: (DropdownItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: UserLineItem,
        ) {
            binding.root.apply {
                // isSelected is read after setSelectionState, so the chosen look follows whatever
                // that call set on the view.
                setSelectionState(item.selectionState)
                if (isSelected) {
                    showSelectedState()
                } else {
                    showDefaultState()
                }
                setTitle(item.name)
                setSubtitle(item.line.number)

                // The primary tag wins when both flags are true; hideTag clears a tag left by an
                // earlier item on this view.
                when {
                    item.hasPrimaryTag -> showTag(
                        ErrorMessage.primary_tag_label,
                        Dimens.primary_tag_icon
                    )

                    item.hasSecondaryTag -> showTag(
                        ErrorMessage.secondary_tag_label,
                        Dimens.secondary_tag_icon
                    )

                    else -> hideTag()
                }
                // Replaced on every bind so a recycled row reports its current item, not an
                // earlier one.
                setOnClickListener { callback(item) }
                // Clears a loading state a progress action may have set while this view showed
                // another item.
                setLoading(false)
                showKebabMenu()
                // The dropdown is rebuilt with this item's entries and opens on click.
                setupKebabDropdownMenu {
                    setupDropdown(item.dropdownItems, DropdownTrigger.CLICK) { action ->
                        // Actions that run in the background show a progress state on the row
                        if (action is ActionDropdownItem && action.action is ProgressAction) {
                            // this@apply targets the row view rather than the dropdown's receiver.
                            this@apply.setLoading(true)
                        }
                        onKebabActionClicked(action)
                    }
                }
            }
        }
    }
}

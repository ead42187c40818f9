/*
 * Turns a list of dropdown menu elements into list rows: sections show a title, items show a
 * title, an optional description and optional leading and trailing icons and pass their selection
 * to the callback on click, and dividers are thin plain views. getItemViewType gives each element
 * kind its own view type, so any recycled view handed to getView was built for the same kind.
 * Section and item rows share the Binding helper, which reuses or inflates a view binding and then
 * fills it.
 */
package com.garrotia.design.dropdown.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.garrotia.design.R
import unnamed.DropdownMenuDivider
import unnamed.DropdownMenuElement
import unnamed.DropdownMenuItem
import unnamed.DropdownMenuItemBinding
import unnamed.DropdownMenuSection
import unnamed.DropdownMenuSelectionCallback
import unnamed.DropdownMenuSectionBinding
import com.garrotia.design.extensions.setRippleForeground

internal class DropdownMenuListAdapter(
    private val elements: List<DropdownMenuElement>,
    private val onClick: DropdownMenuSelectionCallback,
) : BaseAdapter() {

    private val sectionBinding = SectionBinding()
    private val itemBinding = ItemBinding()

    override fun getViewTypeCount() = 3

    /**
     * Returning false makes the list ask isEnabled per row, so only items can be clicked while
     * sections and dividers cannot.
     */
    override fun areAllItemsEnabled() = false

    override fun isEnabled(position: Int) =
        elements[position] is DropdownMenuItem

    override fun getCount() =
        elements.size

    override fun getItem(position: Int) =
        elements[position]

    override fun getItemId(position: Int) =
        position.toLong()

    /**
     * As an expression this when must be exhaustive, and its results 0 to 2 must stay below the
     * count of 3 from getViewTypeCount.
     */
    override fun getItemViewType(position: Int) =
        when (getItem(position)) {
            is DropdownMenuSection -> 0
            is DropdownMenuItem -> 1
            is DropdownMenuDivider -> 2
        }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        when (val item = getItem(position)) {
            is DropdownMenuSection ->
                sectionBinding.bindOrInflate(convertView, parent, item).root

            is DropdownMenuItem ->
                itemBinding.bindOrInflate(convertView, parent, item).root

            is DropdownMenuDivider ->
                createDividerView(parent)
        }

    /**
     * The divider row ignores convertView and builds a new view on every call, filling the
     * parent's width with a height of the size_1_5 dimension.
     */
    private fun createDividerView(parent: ViewGroup): View =
        View(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                parent.resources.getDimensionPixelSize(R.dimen.size_1_5)
            )
        }

    private class SectionBinding : Binding<DropdownMenuSectionBinding, DropdownMenuSection> {
        override val inflater: (LayoutInflater, ViewGroup, Boolean) -> DropdownMenuSectionBinding =
            DropdownMenuSectionBinding::inflate
        override val binder: (View) -> DropdownMenuSectionBinding = DropdownMenuSectionBinding::bind

        override fun bindItem(binding: DropdownMenuSectionBinding, item: DropdownMenuSection) {
            binding.title.text = item.title
        }
    }

    /**
     * Declared inner so bindItem can reach the adapter's onClick callback.
     */
    private inner class ItemBinding : Binding<DropdownMenuItemBinding, DropdownMenuItem> {
        override val inflater: (LayoutInflater, ViewGroup, Boolean) -> DropdownMenuItemBinding =
            DropdownMenuItemBinding::inflate
        override val binder: (View) -> DropdownMenuItemBinding = DropdownMenuItemBinding::bind

        override fun bindItem(binding: DropdownMenuItemBinding, item: DropdownMenuItem) {
            val context = binding.root.context

            binding.root.setRippleForeground()
            // The listener is set again on each bind, so a recycled row reports the selection of
            // the item it now shows.
            binding.root.setOnClickListener { onClick(item.selection) }

            binding.title.text = item.title
            // Visibility and text are both written on every bind so a reused row never keeps the
            // previous item's description.
            binding.description.isVisible = item.description != null
            binding.description.text = item.description ?: ""

            binding.leading.isVisible = item.leadingIcon != null
            // mutate gives this row its own drawable state, so the tint below does not carry over
            // to other drawables loaded from the same resource.
            binding.leading.background = item.leadingIcon
                ?.let { ContextCompat.getDrawable(context, it)?.mutate() }
                ?.apply {
                    item.leadingTint?.let { setTint(context.getColor(it)) }
                }

            binding.trailing.isVisible = item.trailingIcon != null
            binding.trailing.background = item.trailingIcon
                ?.let { ContextCompat.getDrawable(context, it) }
                ?.apply {
                    item.trailingTint?.let { setTint(context.getColor(it)) }
                }
        }
    }

    /**
     * binder wraps an existing row view and inflater creates one attached to no parent, each
     * yielding the same binding type that bindItem then fills.
     */
    private interface Binding<VB : ViewBinding, Item : DropdownMenuElement> {

        val inflater: (LayoutInflater, ViewGroup, Boolean) -> VB
        val binder: (View) -> VB

        // Reuses the recycled view when one is given, otherwise inflates a new one.
        fun bindOrInflate(view: View?, parent: ViewGroup, item: Item) =
            (
                view?.let(binder)
                    ?: inflater(LayoutInflater.from(parent.context), parent, false)
            ).also {
                // Binding a recycled view with binder relies on getItemViewType, which keeps every
                // row view with its own element kind.
                bindItem(it, item)
            }

        fun bindItem(binding: VB, item: Item)
    }
}

/*
 * Shows a fixed list of NumberListItem rows, each in an inflated PhoneNumberItem view.
 * RecyclerView reuses holders, so each bind first resets styles. It then sets every visual
 * property on all branches, so nothing carries over from an earlier row. When a row's line action
 * is visible, tapping it reports that row's number through onRightIconClicked.
 */
package com.garrotia.account

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrotia.design.item.phonenumber.PhoneNumberItem
import unnamed.DensityUtils
import unnamed.Dimens
import unnamed.ErrorMessage
import unnamed.NumberListItem
import com.garrotia.design.compose.extended.tag.input.label

internal class NumberListAdapter(
    private val items: List<NumberListItem>,
    private val onRightIconClicked: (number: String) -> Unit,
) : RecyclerView.Adapter<NumberListAdapter.PhoneNumberViewHolder>() {

    companion object

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneNumberViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself. The cast requires the
        // layout's root to be a PhoneNumberItem.
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.modal_item,
            parent,
            false,
        ) as PhoneNumberItem
        return PhoneNumberViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PhoneNumberViewHolder, position: Int) {
        // RecyclerView passes positions in the range set by getItemCount, which is the size of
        // items.
        bindData(holder, items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Each condition below sets or clears the icon, listener and tag on every path. This stops a
     * reused view from showing the previous item's icon, click action or tag.
     */
    private fun bindData(holder: PhoneNumberViewHolder, item: NumberListItem) {
        with(holder.phoneNumberItem) {
            resetStyles()
            enablePhoneNumberFeatures()

            setLabel(item.label)
            setNumberSubtitle(item.subtitle)
            setPhoneNumber(item.number)

            // Default action icon, replaced below when the line action is visible
            setSuffixIcon(Dimens.DEFAULT_ACTION_ICON)
            setMarginBetweenTagAndAction(
                margin = DensityUtils.dpToPx(context.resources, 16f).toInt(),
            )

            setIconSize(
                iconSize = DensityUtils.dpToPx(context.resources, 24f).toInt(),
            )

            if (item.isLineActionVisible) {
                setSuffixIcon(item.lineActionIcon)
                setLineActionOnClickListener {
                    onRightIconClicked(item.number)
                }
            } else {
                hideSuffixIcon()
                // An empty listener replaces any click handler left behind by a reused row that
                // had a visible action.
                setLineActionOnClickListener {}
            }

            // Error is checked first, so an item flagged as both error and warning shows only the
            // error tag.
            if (item.isError) {
                showTag(ErrorMessage.ERROR_TAG, Dimens.ERROR_TAG_ICON)
            } else if (item.isWarning) {
                showTag(ErrorMessage.WARNING_TAG, Dimens.WARNING_TAG_ICON)
            } else {
                hideTag()
            }
        }
    }

    /**
     * The view is kept typed as PhoneNumberItem, so bindData can call its setters without casting.
     */
    class PhoneNumberViewHolder(view: PhoneNumberItem) :
        RecyclerView.ViewHolder(view) {
        val phoneNumberItem: PhoneNumberItem = view
    }
}

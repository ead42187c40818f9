/*
 * Shows call history rows in a RecyclerView, inflating one item binding per holder and binding
 * each item's text, click handlers and status code onto its root view. Rows count as the same item
 * when their callId matches. Each bind sets or clears every listener, so a recycled holder does
 * not keep handlers from a row it showed before. Disabled rows get no click, phone or long-press
 * handling.
 */
package com.garrotia.callitem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garrotia.core.ui.viewstate.Visibility
import com.garrotia.design.dropdown.showDropdown
import com.garrotia.design.extensions.ensureClickable
import unnamed.ActionPayload
import unnamed.CallHistoryAction
import unnamed.CallHistoryItem
import unnamed.CallItemBinding
import unnamed.CallItemDiffing
import unnamed.ContextualActions
import unnamed.asList

class CallItemAdapter(
    private val onClickCallback: ((id: Int, secondaryId: Int) -> Unit)?,
    private val onContextualActionClicked: ((CallHistoryAction) -> Unit)? = null,
    private val phoneCallBack: (Int) -> Unit
) : ListAdapter<CallHistoryItem, CallItemAdapter.ViewHolder>(
    CallItemDiffing.create { oldItem, newItem -> oldItem.callId == newItem.callId }
) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), onClickCallback, onContextualActionClicked, phoneCallBack)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            CallItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    class ViewHolder(val binding: CallItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: CallHistoryItem,
            onClickCallback: ((id: Int, secondaryId: Int) -> Unit)?,
            onContextualActionClicked: ((CallHistoryAction) -> Unit)?,
            phoneCallBack: (Int) -> Unit
        ) {
            // Unqualified calls such as setTitle go to binding.root, the same view the holder uses
            // as itemView.
            with(binding.root) {
                setSubTitle(item.subtitle)
                setTitle(item.title)
                setDescription(item.description)
                setTimestamp(item.iconRes, item.iconColor)

                // Listeners are cleared explicitly because holders are reused, and a view last
                // bound to an enabled row would otherwise still respond.
                if (item.isDisabled) {
                    setCallStatusIconClickListener(null)
                    itemView.setOnClickListener(null)
                    setOnLongClickListener(null)
                } else {
                    // The phone callback receives only the callId, not the secondaryId.
                    setCallStatusIconClickListener { phoneCallBack(item.callId) }
                    // let returns the result of setOnClickListener, which is not null, so the
                    // elvis branch runs only when no click callback was given.
                    onClickCallback?.let { listener ->
                        itemView.ensureClickable()
                        itemView.setOnClickListener { listener(item.callId, item.secondaryId) }
                    } ?: itemView.setOnClickListener(null)

                    // Long press opens a dropdown only when both actions and a handler are present
                    ContextualActions.resolve(item.actions, onContextualActionClicked) { action, callback ->
                        showDropdown(
                            actions = action.asList(),
                            onActionClicked = { payload -> callback((payload as ActionPayload).action) }
                        )
                    } ?: setOnLongClickListener(null)
                }

                // Call status codes understood by HistoryCard
                val status = when {
                    // Branch order decides the code: a disabled row whose visibility is VISIBLE
                    // gets 1, not 2, because the visibility check comes first.
                    item.visibility == Visibility.VISIBLE -> 1
                    item.isDisabled -> 2
                    item.visibility == Visibility.INVISIBLE -> 3
                    else -> 0
                }
                // Recomputed on every bind, so a reused holder never keeps a status code from an
                // earlier row.
                setCallStatus(status)
            }
        }
    }
}

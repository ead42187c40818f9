package com.garrotia.todo

import android.content.Context
import android.view.View
import com.garrotia.design.button.swipeaction.SwipeButton
import com.garrotia.design.cards.todo.ToDoCard
import com.garrotia.design.extensions.runDelayed
import com.garrotia.design.swipe.SwipeRevealLayout
import unnamed.ListItem
import unnamed.MultiSelection
import unnamed.TodoCallItem

abstract class BaseTodoViewHolder(
    itemView: View,
    protected val context: Context,
    protected val onClickCallback: (callId: Int, index: Int) -> Unit,
    protected val phoneCallBack: (callId: Int, todoType: ToDoCard.Type) -> Unit,
    protected val assignCallback: ((IntArray) -> Unit),
    protected val doneCallback: (IntArray, () -> Unit) -> Unit,
) : MultiSelection.SelectableViewHolder(itemView) {

    /**
     * Protected and read by the done-completion lambda, which closes it once the host reports the
     * work finished.
     */
    protected val revealLayout: SwipeRevealLayout = itemView.findViewById(R.id.revealLayout)
    private val assignButton: SwipeButton = itemView.findViewById(R.id.assignButton)
    private val doneButton: SwipeButton = itemView.findViewById(R.id.doneButton)

    abstract fun getCard(): ToDoCard

    open fun bind(item: ListItem) {
        // Holders are reused across items, so the layout is closed on every bind to avoid showing
        // the previous item's revealed buttons.
        revealLayout.close(false)
        // Swiping is enabled only when the selection check yields exactly false, so the assign and
        // done buttons cannot be revealed while selecting.
        revealLayout.setSwipeEnabled(isSelectionModeActive() == false)

        val card = getCard()
        val callItem = item.callItem
        card.setTitle(callItem.title)
        card.setSubTitle(callItem.subTitle)
        card.setDate(callItem.date)
        card.setTodoType(callItem.todoType)
        card.setCallIconVisible(callItem.isCallIconVisible)

        if (isSelectionModeActive() == true) {
            card.setCallSelected(isItemSelected() == true)
            card.showSelectCall()
            // A null listener means tapping a card in selection mode does not open the call.
            card.setOnCardClickedListener(null)
            // The icon still gets a listener, but it does nothing, so no phone call starts while
            // selecting.
            card.setCallIconListener { ignoreClick(it) }
        } else {
            card.showCallTypeIcon()
            card.setOnCardClickedListener { onClickCallback(callItem.callId, callItem.index) }
            card.setCallIconListener { onCallIconClicked(this, callItem, it) }
        }

        // Converted once per bind so the button lambdas capture this item's ids; a grouped item
        // can carry several call ids, and all of them are passed on together.
        val callIds = item.callIds.toIntArray()
        assignButton.setLabel(assignButton.context.getString(R.string.assign))
        assignButton.setOnClickListener { onAssignClicked(this, callIds, it) }
        doneButton.setLabel(doneButton.context.getString(R.string.done))
        doneButton.setOnClickListener { onDoneClicked(doneButton, this, callIds, it) }
    }

    /**
     * These handlers take the holder as a parameter, so they reach its callbacks and views without
     * capturing the holder in a closure.
     */
    private companion object {
        private fun ignoreClick(unused: View) {}

        private fun onCallIconClicked(
            holder: BaseTodoViewHolder,
            todoCall: TodoCallItem,
            unused: View
        ) {
            holder.phoneCallBack(todoCall.callId, todoCall.todoType)
        }

        private fun onAssignClicked(
            holder: BaseTodoViewHolder,
            callIds: IntArray,
            unused: View
        ) {
            holder.assignCallback(callIds)
        }

        private fun onDoneClicked(
            doneButton: SwipeButton,
            holder: BaseTodoViewHolder,
            callIds: IntArray,
            unused: View
        ) {
            // The loading state stays until the host invokes the completion lambda; if
            // doneCallback never calls it, the button keeps loading.
            doneButton.showLoading()
            holder.doneCallback(callIds) {
                holder.revealLayout.close(true)
                // The loading state is hidden 500 ms after the close is requested rather than at
                // the same moment.
                holder.doneButton.runDelayed(500L) {
                    holder.doneButton.hideLoading()
                }
            }
        }

    }
}

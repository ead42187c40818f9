/*
 * RecyclerView adapter for to-do items with multi-selection, choosing one of five holder classes
 * from each item's content. Each item's id and selection key is the call id of its callItem.
 * getSelectedCallIds expands every selected item into all the call ids it carries. Entering or
 * leaving selection mode rebinds every row so holders switch card modes. When a voicemail-capable
 * holder attaches to the window, the host is told which call's recording belongs to it.
 */
package com.garrotia.todo

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrotia.design.cards.todo.ToDoCard
import unnamed.CallGroupTodoViewHolder
import unnamed.CallGroupViewState
import unnamed.DetailedRecordingTodoViewHolder
import unnamed.DetailedTodoViewHolder
import unnamed.ListItem
import unnamed.MultiSelectListAdapter
import unnamed.RecordingTodoViewHolder
import unnamed.SimpleTodoViewHolder
import unnamed.TodoItemDiffCallback
import unnamed.VoicemailPlayerHolder

class MultipleSelectionTodoAdapter(
    private val context: Context,
    private val onClickCallback: (callId: Int, index: Int) -> Unit,
    private val phoneCallBack: (callId: Int, todoType: ToDoCard.Type) -> Unit,
    private val assignCallback: ((callIds: IntArray) -> Unit),
    private val doneCallback: (callIds: IntArray, callback: () -> Unit) -> Unit,
    private val playerInitialization: (controlBarId: Int, recordingUrl: String) -> Unit,
    private val onTranscriptionDisplayed: (transcriptionContainerId: Int) -> Unit,
    private val onVoicemailAttached: (controlBarId: Int, callId: Int) -> Unit,
) : MultiSelectListAdapter<ListItem, BaseTodoViewHolder>(TodoItemDiffCallback) {

    init {
        // getItemId returns the call id, so two items sharing a call id would share an id and a
        // selection key.
        setHasStableIds(true)
    }

    override fun ListItem.getCallId(): Long {
        return callItem.callId.toLong()
    }

    /**
     * With no tracker the result is empty. For example, if the selection holds key 7 and the item
     * with call id 7 carries callIds [7, 8, 9], the result is [7, 8, 9].
     */
    fun getSelectedCallIds(): List<Int> = tracker
        ?.selection
        ?.let { selection ->
            currentList
                .filter { item -> selection.contains(item.getCallId()) }
                .flatMap { item -> item.callIds }
        }
        ?: listOf()

    override fun onBindViewHolder(holder: BaseTodoViewHolder, position: Int) {
        // bind reads the holder's selection state, so selection is bound before the item.
        super.bindSelection(holder, position)
        val item = getItem(position)
        holder.bind(item)
        // The cast holds because getItemViewType returns 4 only for CallGroupViewState, and that
        // type creates CallGroupTodoViewHolder.
        if (holder is CallGroupTodoViewHolder) {
            holder.bindGroup(item as CallGroupViewState)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTodoViewHolder {
        // The numbers here must match those returned by getItemViewType; any other value throws.
        return when (viewType) {
            0 ->
                SimpleTodoViewHolder(
                    parent = parent,
                    context = context,
                    onClickCallback = onClickCallback,
                    phoneCallBack = phoneCallBack,
                    assignCallback = assignCallback,
                    doneCallback = doneCallback,
                )

            1 ->
                DetailedTodoViewHolder(
                    parent = parent,
                    context = context,
                    onClickCallback = onClickCallback,
                    phoneCallBack = phoneCallBack,
                    assignCallback = assignCallback,
                    doneCallback = doneCallback,
                )

            2 ->
                RecordingTodoViewHolder(
                    parent = parent,
                    context = context,
                    onClickCallback = onClickCallback,
                    phoneCallBack = phoneCallBack,
                    assignCallback = assignCallback,
                    doneCallback = doneCallback,
                    playerInitialization = playerInitialization,
                    onTranscriptionDisplayed = onTranscriptionDisplayed
                )

            3 ->
                DetailedRecordingTodoViewHolder(parent, context, onClickCallback, phoneCallBack, assignCallback, doneCallback, playerInitialization, onTranscriptionDisplayed)

            4 ->
                CallGroupTodoViewHolder(parent, context, onClickCallback, phoneCallBack, assignCallback, doneCallback, playerInitialization, onTranscriptionDisplayed)

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * The holder's item id is the call id. It doubles as the control-bar id passed to
     * onVoicemailAttached.
     */
    override fun onViewAttachedToWindow(holder: BaseTodoViewHolder) {
        if (holder is VoicemailPlayerHolder) {
            val viewBinder: VoicemailPlayerHolder = holder
            val id = viewBinder.itemId.toInt()
            if (holder is CallGroupTodoViewHolder) {
                // The stable id is mapped back to a position to fetch the group. Only the group's
                // first call with a non-empty recording URL is reported, and nothing is reported
                // if no call has one.
                val item = getItem(getPositionForKey(holder.itemId))
                (item as CallGroupViewState)
                    .calls
                    .firstOrNull { call -> !call.recordingUrl.isNullOrEmpty() }
                    ?.let { call -> onVoicemailAttached(id, call.callId) }
            } else onVoicemailAttached(id, id)
        }
    }

    /**
     * Each index is notified separately, so every visible row is rebound with the current
     * selection mode.
     */
    fun notifyAllItemsChanged() {
        for (i in currentList.indices) {
            notifyItemChanged(i)
        }
    }

    fun setupTodoMultipleSelection(
        recycler: RecyclerView,
        onMultipleSelectionModeStateChanged: (Boolean) -> Unit,
        onSelectionCountChanged: (visibleCount: Int, selectionCount: Int) -> Unit,
    ) {
        // On a mode change every row is rebound before the host is told. The count callback gets
        // the number of selected items and the number of call ids they expand to; two selected
        // items covering five calls give (2, 5). Expansion is skipped when nothing is selected.
        super.setupSelection(
            recycler,
            { activated -> notifyAllItemsChanged(); onMultipleSelectionModeStateChanged(activated) }
        ) { itemsCount ->
            onSelectionCountChanged(itemsCount, if (itemsCount > 0) getSelectedCallIds().size else 0)
        }
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).getCallId()
    }


    /**
     * Order matters: an item with a recording and notes or tags must hit 3 before the
     * recording-only case 2. A recording with tags gives 3, notes without a recording give 1, and
     * an item with none of these gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        val listItem = getItem(position)
        val callItem = listItem.callItem

        return when {
            listItem is CallGroupViewState -> 4

            callItem.recording != null &&
                (callItem.notes != null || callItem.tags != null) -> 3

            callItem.recording != null -> 2

            callItem.notes != null || callItem.tags != null -> 1

            else -> 0
        }
    }


    companion object
}

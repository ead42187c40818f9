/*
 * Shows conference participants as ItemDoubleAction rows, each with an elapsed-time ticker, a hold
 * button and a hang-up button. addAll replaces the list and sends RecyclerView an update computed
 * by id. Each bind cancels the ticker coroutine stored on the view holder before starting a new
 * one, so a reused row stops its old ticker. Button clicks report the bound participant id through
 * the constructor callbacks.
 */
package com.garrotia.callconference

import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.garrotia.design.item.conference.ItemDoubleAction
import java.time.Clock
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.calculateDiff
import unnamed.ParticipantViewState2

internal class ParticipantAdapter(
    private val clock: Clock,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val onHoldClickCallback: (participantId: String) -> Unit,
    private val onHangupClickCallback: (participantId: String) -> Unit
) : RecyclerView.Adapter<ParticipantAdapter.ParticipantViewHolder>() {

    private val items = mutableListOf<ParticipantViewState2>()

    fun addAll(items: List<ParticipantViewState2>) {
        // The diff is computed before items is replaced because it needs the old list; updates are
        // dispatched after the new list is in place, so rebinds read the new items.
        val diff = calculateDiff(this.items, items) { old, new -> old.id == new.id }

        this.items.clear()
        this.items.addAll(items)
        diff.dispatchUpdatesTo(this)
    }

    fun bindData(
        holder: ParticipantAdapter.ParticipantViewHolder,
        viewState: ParticipantViewState2,
        onHoldClickCallback: (participantId: String) -> Unit,
        onHangupClickCallback: (participantId: String) -> Unit
    ) {
        val viewItem = holder.itemView as ItemDoubleAction

        viewItem.setAvatar(url = viewState.avatar.orEmpty(), initials = viewState.initial.orEmpty())
        viewItem.setSubtitle(text = viewState.name)

        // Rows are recycled, so the previous participant's ticker must be stopped or it would keep
        // writing its own time into this row.
        holder.job?.cancel()
        holder.job = null

        val startTime = viewState.startTime
        // A subtitle resource replaces the timer, and in that case no ticker runs.
        if (viewState.resSubTitle != null) {
            val title = viewItem.context.getString(viewState.resSubTitle)
            viewItem.setTitle(title)
        } else {
            // Show the elapsed call time, refreshed every second.
            holder.job = lifecycleScope.launch(Dispatchers.Main) {
                while (isActive) {
                    viewItem.setTitle(
                        DateUtils.formatElapsedTime(
                            StringBuilder(8),
                            (clock.millis() - startTime) / 1000
                        )
                    )
                    delay(1000L)
                }
            }
        }
        // A null icon hides the hold button entirely.
        viewState.holdButtonIcon?.let { icon ->
            viewItem.showLeftButton(icon)
        } ?: viewItem.hideLeftButton()
        // Show loading while the hold change is pending.
        viewItem.setLeftButtonLoading(viewState.holdStatus == HoldStatus.PENDING)
        viewItem.setRightButtonTint(viewState.hangupButtonTint)
        // The listeners capture this row's id at bind time, and the next bind replaces them.
        viewItem.setLeftClickListener {
            onHoldClickCallback.invoke(viewState.id)
        }
        viewItem.setRightClickListener {
            onHangupClickCallback.invoke(viewState.id)
        }
    }

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        bindData(holder, items[position], onHoldClickCallback, onHangupClickCallback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder {
        // The row is the ItemDoubleAction view that bindData takes (its layout is the view's own merge content).
        val view = ItemDoubleAction(parent.context).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }

        return ParticipantViewHolder(view)
    }

    override fun getItemCount() = items.size

    inner class ParticipantViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Ticker for the row currently bound, or null when a subtitle is shown.
         */
        var job: Job? = null
    }
}

/*
 * Shows call-quality warnings as a RecyclerView list of CallQualityWarningCard rows. updateItems
 * diffs the incoming list against the current one by equality, swaps the contents and dispatches
 * only the changes. Each row is bound from a view state whose fields are resource ids, and a
 * card's action passes its FAQ resource id to the constructor callback.
 */
package com.garrotia.callwarningdetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrotia.design.cards.callqualitywarning.CallQualityWarningCard
import unnamed.CallWarningDetailsViewState
import unnamed.calculateDiff

class CallWarningDetailsAdapter(
    private val faqCallBack: (url: Int) -> Unit
) : RecyclerView.Adapter<CallWarningDetailsAdapter.BaseViewHolder>() {

    private val items = mutableListOf<CallWarningDetailsViewState>()

    /**
     * The diff must be computed before items is cleared, because it reads the old list. It is
     * dispatched only after the swap, so the notifications see the new contents.
     */
    fun updateItems(newItems: List<CallWarningDetailsViewState>) {
        val diff = calculateDiff(items, newItems) { old, new -> old == new }
        items.clear()
        items.addAll(newItems)
        diff.dispatchUpdatesTo(this)
    }

    /**
     * viewType is ignored, because every row uses the same layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.call_quality_warning_item,
            parent,
            false
        )
        return CallQualityWarningViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: CallWarningDetailsViewState)
    }

    inner class CallQualityWarningViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The !! throws when the holder is created if the inflated layout has no view with this
         * id.
         */
        private val card = itemView.findViewById<CallQualityWarningCard>(R.id.callQualityWarning)!!

        override fun bind(item: CallWarningDetailsViewState) {
            with(card) {
                setTitle(context.getString(item.warningTitle))

                val bodyDetails = context.resources
                    .getStringArray(item.warningBodyDetails)

                // warningBodyDetails is a string-array resource id, and its entries are spread
                // into setBody as separate vararg values.
                setBody(*bodyDetails)
                setCtaContent(context.getString(item.ctaContent))
                setActionClickListener {
                    faqCallBack(item.faqArticleUrl)
                }
            }
        }

    }


}

/*
 * Shows call search results as a vertically scrolling RecyclerView with spaced items inside a
 * vertical LinearLayout. The adapter's click callbacks forward to two assignable lambdas, so the
 * host decides what a detail click or a call-back click does. Callers push data through
 * submitItems and can detach the adapter and layout manager with clearAdapter.
 */
package com.garrotia.call.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import unnamed.CallSearchAdapter
import unnamed.CallSearchColors
import unnamed.CallSearchDimens
import unnamed.CallSearchItem
import unnamed.CallSearchResultBinding
import unnamed.ScrollableToTop
import unnamed.setupDefaultVerticalScroll

/**
 * Vertical list showing call search results.
 */
class CallSearchResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), ScrollableToTop {

    private val binding = CallSearchResultBinding.inflate(LayoutInflater.from(context), this)
    /**
     * These lambdas read the callback properties only when a click happens, so assigning
     * onOpenCallDetails or onCallBackUser after construction still takes effect.
     */
    private val adapter = CallSearchAdapter(
        onCallClicked = { sid, callId -> onOpenCallDetails?.invoke(sid, callId) },
        onCallBackClicked = { number -> onCallBackUser(number) },
    )

    /**
     * While null, detail clicks are dropped, and the nullable call id is passed through unchanged.
     */
    var onOpenCallDetails: ((Int, Int?) -> Unit)? = null

    /**
     * Defaults to a no-op, so call-back clicks do nothing until a handler is assigned.
     */
    var onCallBackUser: (number: Int) -> Unit = {}

    init {
        orientation = VERTICAL
        setBackgroundColor(ResourceColors.getColor(context, CallSearchColors.background))
        binding.callSearchRecyclerView.adapter = adapter
        setupDefaultVerticalScroll(binding.callSearchRecyclerView, spaceId = CallSearchDimens.itemSpace)
    }

    /** Submits the search results to the internal adapter. */
    fun submitItems(items: List<CallSearchItem>) {
        adapter.updateItems(items)
    }

    /** Releases the internal adapter / layout-manager references for a clean dispose. */
    fun clearAdapter() {
        // After this, submitItems still updates the detached adapter, but the list shows nothing
        // until an adapter is attached again.
        binding.callSearchRecyclerView.adapter = null
        binding.callSearchRecyclerView.layoutManager = null
    }

    override fun scrollToTop() {
        binding.callSearchRecyclerView.o1(0)
    }
}

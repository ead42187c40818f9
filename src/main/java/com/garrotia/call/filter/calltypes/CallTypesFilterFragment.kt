/*
 * Lists call types with a footer of actions and passes the user's choice to the view model. The
 * adapter is built once the view exists, the view model's list is observed, and only then does
 * loading start; apply sends the adapter's selection, and back clears all.
 */
package com.garrotia.call.filter.calltypes

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.garrotia.call.filter.common.CallFilterAdapter
import com.garrotia.core.android.extensions.observeInFragment
import unnamed.BaseBindingFragment
import unnamed.DrawableRes
import unnamed.FragmentFilterCallTypesBinding
import unnamed.addDividerDecoration

class CallTypesFilterFragment  : BaseBindingFragment<FragmentFilterCallTypesBinding>(FragmentFilterCallTypesBinding::inflate) {

    private val viewModel : CallTypesViewModel by viewModels()
    /**
     * Set in onViewCreated; the click handlers and the observer read it only after that.
     */
    private lateinit var adapter: CallFilterAdapter

    override fun onDestroyView() {
        // The adapter and layout manager are detached before super so the RecyclerView keeps no
        // references to them once the view is gone.
        binding.recyclerView.apply {
            this.adapter = null
            layoutManager = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = CallFilterAdapter(
            showActions = { isVisible ->
                binding.callTypesFooter.isVisible = isVisible
            }
        )
        binding.recyclerView.apply {
            // Qualified because inside apply a bare adapter names the RecyclerView's own property.
            adapter = this@CallTypesFilterFragment.adapter
            addDividerDecoration(DrawableRes.divider, startDivider = true, endDivider = true)
        }

        binding.backButton.setOnClickListener(::onBackClick)
        binding.applyButton.setOnClickListener(::onApplyClick)

        // The footer is only shown while at least one call type is selected
        observeInFragment(viewModel.callTypes) { callTypes ->
            adapter.addAll(callTypes)
            binding.callTypesFooter.isVisible = callTypes.any { it.isSelected }
        }

        viewModel.loadCallTypes()
    }

    private fun onBackClick(view: View) {
        viewModel.clearAll()
    }

    private fun onApplyClick(view: View) {
        viewModel.done(adapter.getSelectedFiltersItem())
    }
}

/*
 * Shows the user's lines as a selectable list. The fragment first builds the adapter and the
 * buttons, then observes the view model's lines, and only then asks it to load them. Each emitted
 * list goes to the adapter's addAll and decides whether the footer is visible. After that, the
 * adapter's selection callback keeps the footer in step as the user taps. Reset and apply hand off
 * to the view model, and apply passes the adapter's current selection.
 */
package com.garrotia.call.filter.lines

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.garrotia.call.filter.common.CallFilterAdapter
import com.garrotia.call.filter.databinding.FragmentFilterLinesBinding
import com.garrotia.core.android.extensions.observeInFragment
import unnamed.BaseBindingFragment
import unnamed.DrawableRes
import unnamed.addDividerDecoration

internal class LinesFilterFragment :
    BaseBindingFragment<FragmentFilterLinesBinding>(FragmentFilterLinesBinding::inflate) {

    private val viewModel by viewModels<LinesFilterViewModel>()

    lateinit var adapter: CallFilterAdapter

    /**
     * Detaches the adapter and layout manager from the recycler view before the base class tears
     * the view down, so the list holds no adapter reference after this point.
     */
    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        binding.recyclerView.layoutManager = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUpView must run before observing, because the observer calls the lateinit adapter and
        // would throw UninitializedPropertyAccessException if it were still unset.
        setUpView()
        observeViewModelState()
        viewModel.loadLines()
    }

    private fun setUpView() {
        // The callback receives whether anything is selected and shows or hides the footer to
        // match.
        adapter = CallFilterAdapter { isSelected ->
            if (isSelected) binding.linesFilterFooter.show()
            else binding.linesFilterFooter.hide()
        }
        binding.recyclerView.apply {
            adapter = this@LinesFilterFragment.adapter
            addDividerDecoration(
                drawable = DrawableRes.divider,
                startDivider = false,
                endDivider = false
            )
        }
        binding.resetButton.setOnClickListener(::onResetClick)
        binding.applyButton.setOnClickListener(::onApplyClick)
    }

    private fun observeViewModelState() {
        observeInFragment(viewModel.lines) {
            adapter.addAll(it)
            // The footer is only shown while at least one line is selected
            if (it.any { option -> option.isSelected }) binding.linesFilterFooter.show()
            else binding.linesFilterFooter.hide()
        }
    }

    private fun View.show() {
        visibility = View.VISIBLE
    }

    private fun View.hide() {
        visibility = View.GONE
    }

    private fun onResetClick(view: View) {
        viewModel.clearAll()
    }

    private fun onApplyClick(view: View) {
        viewModel.done(adapter.getSelectedFiltersItem())
    }
}

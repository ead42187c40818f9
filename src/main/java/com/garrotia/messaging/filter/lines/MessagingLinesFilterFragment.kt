/*
 * Shows the line filter as a list with an apply/clear footer, forwarding taps to the view model
 * and rendering its LiveData. onViewCreated starts loading, then builds the adapter and buttons,
 * then observes, so the adapter exists before any list is submitted.
 */
package com.garrotia.messaging.filter.lines

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.garrotia.core.android.extensions.observe
import com.garrotia.messaging.filter.databinding.FragmentLinesFilterBinding
import unnamed.BaseBindingFragment
import unnamed.IconResources
import unnamed.setupDividers

class MessagingLinesFilterFragment :
    BaseBindingFragment<FragmentLinesFilterBinding>(FragmentLinesFilterBinding::inflate) {
    lateinit var adapter: LinesAdapter

    val viewModel: LinesFilterViewModel by viewModels()

    private fun observeViewModel() {
        observe(viewModel.lines, adapter::submitList)
        observe(viewModel.applyEnabled) {
            // The footer with both buttons appears only while applyEnabled is true.
            binding.linesFilterFooter.isVisible = it
        }
    }

    private fun setupUI() {
        // Each tapped row passes its line id to the view model, which flips its selection.
        adapter = LinesAdapter(viewModel::onLineSelected)
        binding.recyclerView.apply {
            adapter = this@MessagingLinesFilterFragment.adapter
            setupDividers(
                divider = IconResources.divider,
                showFirst = true,
                showLast = true
            )
        }

        binding.applyButton.apply {
            setOnClickListener(::onApplyClick)
        }

        binding.clearButton.apply {
            setOnClickListener(::onClearClick)
        }
    }

    private fun onApplyClick(v: View){
        viewModel.onApply()
    }

    private fun onClearClick(v: View){
        viewModel.onClear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.onViewCreated()
        setupUI()
        // Must follow setupUI, because observing lines reads the lateinit adapter; a list loaded
        // earlier is still held by the LiveData.
        observeViewModel()
    }
}

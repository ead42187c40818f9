/*
 * Shows a searchable, paged teammate list for a call filter and passes selection, search, clear
 * and reset actions to TeammatesViewModel. onViewCreated wires the adapter, endless scrolling,
 * debounced search and the buttons, then registers observers and requests the first page. Observed
 * view-model values then drive the list contents, footer visibility, empty state and error
 * messages. onDestroyView detaches the list and the scroll callback from this fragment.
 */
package com.garrotia.call.filter.teammates

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrotia.call.filter.common.CallFilterAdapter
import com.garrotia.call.filter.databinding.FragmentFilterTeammatesBinding
import com.garrotia.core.android.extensions.observeInFragment as observeInViewLifecycle
import com.garrotia.design.KeyboardManager
import com.garrotia.design.input.debounceTextChanged
import unnamed.EndlessScrollListener
import unnamed.BaseBindingFragment
import unnamed.R
import unnamed.addDividerDecoration
import unnamed.addEndlessScrollListener
import unnamed.hideKeyboard
import unnamed.showErrorFeedbackMessage

class TeammatesFilterFragment : BaseBindingFragment<FragmentFilterTeammatesBinding>(FragmentFilterTeammatesBinding::inflate) {

    private val viewModel: TeammatesViewModel by viewModels()
    private lateinit var adapter: CallFilterAdapter
    private lateinit var scrollListener: EndlessScrollListener

    /**
     * Dropping the adapter, layout manager and scroll listeners means the list no longer holds
     * this fragment's adapter or lambdas once the view is destroyed.
     */
    override fun onDestroyView() {
        binding.teammatesList.apply {
            clearOnScrollListeners()
            adapter = null
            layoutManager = null
        }
        // scrollListener is a field that outlives the view, so its callback is nulled to stop it
        // calling loadTeammates afterwards.
        scrollListener.loadMoreCallback = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = CallFilterAdapter(::onItemSelectionChanged)
        with(binding) {
            teammatesList.adapter = adapter
            teammatesList.addDividerDecoration(R.drawable.divider, startDivider = true, endDivider = true)
            (teammatesList.layoutManager as LinearLayoutManager).apply {
                scrollListener = teammatesList.addEndlessScrollListener(this) {
                    // Only page further while no search query is entered
                    if (teammatesSearch.text.isBlank() && viewModel.hasMore.value == true) {
                        viewModel.loadTeammates()
                    }
                }
            }
            teammatesSearch.apply {
                // The query reaches the view model only after DEBOUNCE_SEARCH_TIME_MS (300 ms)
                // with no further typing, not on every keystroke.
                debounceTextChanged(DEBOUNCE_SEARCH_TIME_MS) { query ->
                    viewModel.onSearch(query)
                }
            }
            clearSearch.setOnClickListener {
                teammatesSearch.hideKeyboard()
                viewModel.clearAll()
            }
            resetButton.setOnClickListener {
                teammatesSearch.hideKeyboard()
                viewModel.done()
            }
        }

        // Bottom padding follows the keyboard height while it is shown and goes back to zero when
        // it hides, applied through onViewBound.
        KeyboardManager(
            requireActivity(),
            this,
            { keyboardHeight ->
                onViewBound { binding.teammatesContent.setPadding(0, 0, 0, keyboardHeight) }
            },
            {
                onViewBound { binding.teammatesContent.setPadding(0, 0, 0, 0) }
            }
        )
        setupObservers()

        // Observers are registered first, so the first page's result already has a subscriber.
        viewModel.loadTeammates()
    }

    private fun onItemSelectionChanged(itemId: String) {
        viewModel.onTeammateSelectionChanged(itemId)
    }

    private fun setupObservers() {
        // Every emission of teammates is handed to adapter.addAll.
        observeInViewLifecycle(viewModel.teammates, adapter::addAll)
        observeInViewLifecycle(viewModel.edited) {
            binding.teammatesFooter.isVisible = it
        }
        observeInViewLifecycle(viewModel.viewState) {
            binding.teammatesEmptyState.isVisible = it.isEmpty
            // The title only changes when a query is present; for query "ann",
            // teammates_empty_title is formatted with "ann", and a detached fragment skips this
            // through context?.
            if (it.query != null) {
                context?.getString(R.string.teammates_empty_title, it.query)?.let { title ->
                    binding.teammatesEmptyState.setTitle(title)
                }
            }
        }
        observeInViewLifecycle(viewModel.navigationEvent) { errorMessage ->
            errorMessage?.let {
                showErrorFeedbackMessage(binding.teammatesContent.parent as ViewGroup) {
                    setMessageRes(it.errorMessageRes)
                }
            }
        }
    }

    companion object {
        private const val DEBOUNCE_SEARCH_TIME_MS = 300L
    }
}

/*
 * Shows the call history list and keeps it in step with CallHistoryViewModel. onViewCreated builds
 * the adapter, which passes item, option and call-button clicks to the view model. setupObservers
 * then links each view-model stream to a view, and setupUI wires the list, infinite scroll,
 * pull-to-refresh, the toolbar search icon and the search bar before asking for the first page.
 * The adapter must exist before both steps, and scrollListener is set in setupUI before the
 * refresh callback or onDestroyView can use it.
 */
package com.garrotia.history

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrotia.callitem.CallItemAdapter
import com.garrotia.core.android.extensions.observe
import com.garrotia.design.extensions.crossFadeIn
import com.garrotia.design.extensions.crossFadeOut
import com.garrotia.design.toolbar.MenuItem
import com.garrotia.history.databinding.FragmentCallHistoryBinding
import io.supercharge.shimmerlayout.ShimmerLayout
import unnamed.BaseFragment
import unnamed.Colors
import unnamed.Dimens
import unnamed.ErrorMessage
import unnamed.Illustrations
import unnamed.ScrollListener
import unnamed.ScrollToTop
import unnamed.ScrollableView
import unnamed.addDividerDecoration
import unnamed.addInfiniteScroll
import unnamed.isNullOrEmpty
import unnamed.playClickAnimation
import unnamed.setMenuItem
import unnamed.showErrorFeedbackMessage

/**
 * scrollToTop is the ScrollToTop override, and the view model's scroll-to-top request uses it too.
 */
class CallHistoryFragment : BaseFragment<FragmentCallHistoryBinding>(FragmentCallHistoryBinding::inflate),
    ScrollToTop,
    ScrollableView {

    /**
     * Scoped to this fragment by viewModels(), so it outlives view re-creation while the fragment
     * stays.
     */
    private val viewModel: CallHistoryViewModel by viewModels()
    /**
     * Nullable because it is built in setupToolbar and cleared in onDestroyView; badge counts that
     * arrive while it is null are dropped by the safe call.
     */
    private var menuItem: MenuItem? = null
    /**
     * Assigned in onViewCreated before setupObservers and setupUI, both of which read it.
     */
    private lateinit var adapter: CallItemAdapter
    private lateinit var scrollListener: ScrollListener

    // Set once the instance state is saved; the view model is then not notified in onDestroyView
    private var stateSaved = false

    private fun setupObservers() {
        // A null emission is ignored, so the list already shown stays.
        observe(viewModel.historyItems()) { items ->
            items?.let {
                adapter.submitList(it)
            }
        }

        observe(viewModel.scrollToTopRequest()) {
            scrollToTop()
        }

        // The method reference is observed here and its observers are removed again in
        // onDestroyView.
        observe(viewModel.isRefreshing(), binding.swipeRefreshLayout::setRefreshing)

        observe(viewModel.isLoadingShimmer()) { shouldShow ->
            if (shouldShow) startShimmer() else stopShimmer()
        }

        observe(viewModel.errorMessage()) {
            showErrorFeedbackMessage(feedbackMessage = { message(it) })
        }

        observe(viewModel.isProgressVisible()) { shouldShow ->
            binding.progressHistory.isVisible = shouldShow
        }

        observe(viewModel.isRefreshStateVisible()) { shouldShow ->
            binding.refreshState.isVisible = shouldShow
        }

        // Both this observer and the callHistoryState observer set emptyState's title,
        // description, illustration and visibility, so whichever emits last decides what is shown.
        observe(viewModel.isEmptyStateVisible()) { shouldShow ->
            binding.emptyState.apply {
                setTitle(ErrorMessage.o0)
                setDescription(ErrorMessage.n0)
                setIllustration(Illustrations.a)
                isVisible = shouldShow
            }
        }

        observe(viewModel.callHistoryState()) { state ->
            binding.run {
                // Clearing the adapter means the list does not bring back old rows when it becomes
                // visible again.
                if (state.isEmpty) {
                    adapter.submitList(emptyList())
                }
                callHistoryRecyclerview.isVisible = !state.isEmpty
                // With a phone number the title is formatted with it; with a null or empty one a
                // fixed title is used.
                if (state.phoneNumber.isNullOrEmpty()) {
                    emptyState.setTitle(getString(ErrorMessage.H2))
                } else {
                    emptyState.setTitle(getString(ErrorMessage.I2, state.phoneNumber))
                }
                emptyState.setDescription(ErrorMessage.J2)
                emptyState.setIllustration(Dimens.r6)
                emptyState.isVisible = state.isEmpty
            }
        }

        observe(viewModel.missedCallCount()) { count ->
            menuItem?.setBadge(count)
        }
    }

    private fun startShimmer() {
        val shimmer: ShimmerLayout = binding.loadingShimmer.root
        // Passes the list and a 100 ms duration to crossFadeIn.
        shimmer.crossFadeIn(binding.callHistoryRecyclerview, 100L)
        shimmer.startShimmerAnimation()
    }

    private fun stopShimmer() {
        val shimmer: ShimmerLayout = binding.loadingShimmer.root
        shimmer.stopShimmerAnimation()
        // The emptyState visibility already set by the observers decides whether the shimmer fades
        // out to the empty state or to the list.
        if (binding.emptyState.isVisible) {
            shimmer.crossFadeOut(binding.emptyState, 100L)
        } else {
            shimmer.crossFadeOut(binding.callHistoryRecyclerview, 100L)
        }
    }

    /**
     * An empty query clears the search only when no search is active. While one is active, even ""
     * goes to searchHistory.
     */
    private fun search(query: String) {
        if (query.isNullOrEmpty() && viewModel.isSearching().not()) {
            viewModel.clearSearch()
        } else {
            viewModel.searchHistory(query)
        }
    }

    private fun setupToolbar() {
        val context = requireContext()
        menuItem = MenuItem(context).apply {
            setIcon(Dimens.e0)
            setOnClickListener {
                playClickAnimation()
                viewModel.onSearchIconClicked()
            }
        }
        // The callback clears any existing toolbar menu first, so only this item is shown.
        toolbar.setMenuItem(menuItem) { toolbar, menuItem ->
            toolbar.clearMenu()
            toolbar.addMenuView(menuItem)
        }
    }

    private fun setupUI() {
        with(binding) {
            callHistoryRecyclerview.adapter = adapter

            callHistoryRecyclerview.addDividerDecoration(dividerMarginEndRes = Dimens.s)

            // Requested after the adapter is attached, so the first page has a list to go into.
            viewModel.loadHistory()

            // The "as" cast throws if the list's layout manager is not a LinearLayoutManager.
            scrollListener = callHistoryRecyclerview.addInfiniteScroll(callHistoryRecyclerview.layoutManager as LinearLayoutManager) {
                // Paging runs only with an empty search bar and no active search, so extra pages
                // are never mixed into search results.
                if (searchBar.text.isNullOrEmpty() && !viewModel.isSearching()) viewModel.loadMore()
            }

            swipeRefreshLayout.run {
                // All three spinner colours use the same resource.
                setColorSchemeResources(*IntArray(3) { Colors.O })
                setProgressBackgroundColorSchemeResource(Colors.Z)
                elevation = 0f
                setOnRefreshListener {
                    viewModel.refreshHistory()
                    // Resets the infinite scroll after a refresh so paging starts over.
                    scrollListener.resetScroll()
                }
            }

            refreshState.setOnActionClickListener {
                viewModel.onEmptyActionClick()
            }

            setupToolbar()

            searchBar.apply {
                setOnQueryChangeListener(this@CallHistoryFragment::search)
                initialize()
            }
        }
    }

    /**
     * Skipped when onSaveInstanceState ran after the last onStart.
     */
    override fun onDestroyView() {
        // When instance state was saved first, the view model is left un-notified; stateSaved is
        // set back to false in onStart.
        if (!stateSaved) viewModel.onViewDestroyed()

        binding.callHistoryRecyclerview.run {
            w()
            // Detaching the layout manager and adapter frees them while the fragment itself may
            // stay.
            layoutManager = null
            adapter = null
        }
        viewModel.isRefreshing().removeObservers(this)
        // Removes the load-more callback, which captures the binding and the view model.
        scrollListener.setOnLoadMoreListener(null)
        menuItem = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read in onDestroyView to decide whether the view model is told about the destroyed view.
        stateSaved = true
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        stateSaved = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each callback is a view-model method reference, so the adapter holds no UI logic.
        adapter = CallItemAdapter(
            onItemClick = viewModel::onCallHistoryClicked,
            onOptionClicked = viewModel::onContextualActionClicked,
            onCallButtonClicked = viewModel::onHistoryCallButtonClicked,
        )
        setupObservers()
        setupUI()
    }

    override fun scrollToTop() {
        binding.callHistoryRecyclerview.u1(0)
    }

    companion object
}

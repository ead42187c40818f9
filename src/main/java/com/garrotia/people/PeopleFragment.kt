/*
 * Hosts the people screen: a toolbar add button, a tabbed ViewPager2 of people pages, a search
 * bar, and a search result list that appears over the pages when the view model publishes results.
 * onViewCreated wires every view callback to PeopleViewModel, registers the observers, builds the
 * pager and tabs, and only then calls start. onDestroyView tears down the adapter, page callback,
 * tab mediator and result list. User actions flow into the view model, and its observed streams
 * flow back through initObservers as visibility changes and feedback messages.
 */
package com.garrotia.people

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.garrotia.core.android.extensions.observe
import com.garrotia.design.toolbar.MenuItem
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import unnamed.ActivityLauncherOwner
import unnamed.BindingFragment
import unnamed.Dimens
import unnamed.ErrorMessage
import unnamed.FragmentPeopleBinding
import unnamed.NavigationDestination
import unnamed.PeoplePagerAdapter
import unnamed.PeopleSearchItem
import unnamed.PeopleTabPersistancyDelegate
import unnamed.ScrollableView
import unnamed.openAddContact
import unnamed.safeLet
import unnamed.showErrorFeedbackMessage
import unnamed.showInfoFeedbackMessage
import unnamed.getString
import unnamed.lifecycle

class PeopleFragment : BindingFragment<FragmentPeopleBinding>(FragmentPeopleBinding::inflate), ActivityLauncherOwner, ScrollableView, NavigationDestination {

    private val viewModel: PeopleViewModel by viewModels()

    /**
     * Nullable so onDestroyView can drop the view-bound menu item; a new one is built on each
     * onViewCreated.
     */
    private var addButton: MenuItem? = null

    private lateinit var pagerAdapter: PeoplePagerAdapter
    /**
     * Kept so the mediator can be detached in onDestroyView; it is null while no view exists.
     */
    private var tabMediator: TabLayoutMediator? = null

    /**
     * Assigned in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var activityLauncher: ActivityResultLauncher<Intent>

    // Persists the selected tab in the hosting activity and reports it to the view model
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (activity is PeopleTabPersistancyDelegate) {
                // Only position 1 yields 1. Position 0 and any position past 1 are saved and
                // reported as 0; for example, position 2 becomes 0.
                val hasToFindCreators = position != 0 && position == 1
                (activity as PeopleTabPersistancyDelegate).saveSelectedTab(if (hasToFindCreators) 1 else 0)
                viewModel.onTabSelected(if (hasToFindCreators) 1 else 0)
            }
        }
    }

    override fun onDestroyView() {
        // The adapter and callback are cleared before super so the pager no longer reaches pages
        // or the view model once the view is gone.
        binding.viewPager.adapter = null
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)

        tabMediator?.detach()
        tabMediator = null

        addButton = null
        binding.searchResultView.release()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every result from activityLauncher is routed to onContactPicked.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { r: ActivityResult -> onContactPicked(r) }
        addButton = MenuItem(requireContext()).apply {
            setIcon(Dimens.addIcon)
        }
        addButton?.setOnClickListener { onAddButtonClicked(it) }
        // The toolbar's existing items are removed so only this add button remains; the block is
        // skipped if either value is null.
        safeLet(
            toolbar,
            addButton,
        ) { toolbar, menuItem ->
            toolbar.removeAllMenuItems()
            toolbar.addMenuItem(menuItem)
        }

        binding.searchResultView.initList(viewLifecycleOwner.lifecycleScope)
        binding.searchResultView.onPeopleRightIconClicked = { viewModel.onPeopleRightIconClicked(it) }
        binding.searchResultView.onPeopleClickedListener = { viewModel.onPeopleClicked(it) }
        // When shouldOpenSms is false, an info message is shown and the view model is not called.
        binding.searchResultView.onSmsButtonClickedListener = { people, shouldOpenSms ->
            if (shouldOpenSms)
                viewModel.onSmsButtonClicked(people)
            else
                showInfoFeedbackMessage {
                    message = getString(ErrorMessage.smsUnavailable)
                }
        }

        // Reports tab 0 up front; later selections arrive through pageChangeCallback.
        viewModel.onTabSelected(0)
        initObservers()

        pagerAdapter = PeoplePagerAdapter(requireContext(), childFragmentManager, lifecycle)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        // Each tab's text comes from configureTab, which reads the adapter's title for that
        // position.
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
            configureTab(
                tab,
                position,
            )
        }.also { it.attach() }

        with(binding.searchBar) {
            setUp()
            setOnSearchListener { viewModel.onSearch(it) }
        }

        // Called last, after the observers, pager and search listener are attached.
        viewModel.start()
    }


    private fun initObservers() {
        // Null hides the result list, leaving the pager visible. Any list, even an empty one,
        // shows the result list and replaces its items.
        observe(viewModel.searchResults()) { searchItems: List<PeopleSearchItem>? ->
            when (searchItems) {
                null -> binding.searchResultView.visibility = View.GONE
                else -> {
                    binding.searchResultView.visibility = View.VISIBLE
                    binding.searchResultView.setItems(searchItems)
                }
            }
        }

        observe(viewModel.emptyState()) {
            with(binding) {
                emptyState.visibility = if (it.isVisible) View.VISIBLE else View.GONE
                // The format string embeds the current search text in the title.
                emptyState.title = resources.getString(ErrorMessage.emptyStateTitle, it.searchText)
            }
        }

        // Only true emissions show a message; false is ignored. The same holds for errorEvent
        // below.
        observe(viewModel.errorWithDetailEvent()) {
            if (it) {
                activity?.showErrorFeedbackMessage {
                    message = getString(ErrorMessage.errorWithDetail, getString(ErrorMessage.errorDetail))
                }
            }
        }

        // Each emitted value is used directly as the message resource.
        observe(viewModel.errorMessageEvent()) {
            showErrorFeedbackMessage {
                messageRes = it
            }
        }

        observe(viewModel.errorEvent()) {
            if (it) {
                activity?.showErrorFeedbackMessage {
                    messageRes = ErrorMessage.errorMessage
                }
            }
        }

        // Shown on every emission, whatever the value
        observe(viewModel.genericErrorEvent()) {
            activity?.showErrorFeedbackMessage {
                messageRes = ErrorMessage.genericError
            }
        }
    }

    override fun scrollToTop() {
        // While search results are visible, they take the scroll. Otherwise the current page's
        // fragment scrolls only if it implements ScrollableView, and a missing page does nothing.
        if (binding.searchResultView.visibility == View.VISIBLE) {
            binding.searchResultView.scrollToTop()
        } else {
            (pagerAdapter.pages[binding.viewPager.currentItem] as Fragment?)
        }?.takeIf { it is ScrollableView }?.let {
            (it as? ScrollableView)?.scrollToTop()
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(pagerAdapter.getPageTitle(position))
    }

    private fun onAddButtonClicked(view: View) {
        openAddContact()
        viewModel.onAddButtonClicked()
    }

    // Refreshes the search results with the contact returned by the launched screen
    private fun onContactPicked(activityResult: ActivityResult) {
        // A result without data or without the extra gives null and nothing happens. A contact is
        // also ignored while the result list is hidden.
        val contactId = activityResult.data?.getStringExtra("EXTRA_CONTACT_ID")
        if (contactId != null && binding.searchResultView.visibility == View.VISIBLE) {
            // The current search bar text is sent along with the id.
            viewModel.onContactAdded(contactId, binding.searchBar.text)
        }
    }

    companion object
}

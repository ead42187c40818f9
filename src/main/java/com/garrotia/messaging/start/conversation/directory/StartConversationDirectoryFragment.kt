/*
 * Shows a searchable contact directory inside a parent fragment and starts a conversation in the
 * given funnel when a contact is tapped. Queries arrive through the parent view model's
 * directoryQuery and are passed to the directory view model, whose contacts, loading, searching
 * and searchTerm streams drive the list, empty state and progress indicator. When the parent
 * reports search as disabled, all three views are hidden. onViewReady runs only after every
 * observer is registered.
 */
package com.garrotia.messaging.start.conversation.directory

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garrotia.core.android.extensions.observe
import com.garrotia.messaging.start.conversation.StartConversationViewModel
import unnamed.FragmentStartConversationDirectoryBinding
import unnamed.IconResources
import unnamed.StickyHeaderItemDecoration
import unnamed.StringRes
import unnamed.ViewBindingFragment
import unnamed.addVerticalSpacing

internal class StartConversationDirectoryFragment(private val funnelId: String) :
    ViewBindingFragment<FragmentStartConversationDirectoryBinding>(FragmentStartConversationDirectoryBinding::inflate) {

    private lateinit var adapter: StartConversationDirectoryAdapter

    private val directoryViewModel: StartConversationDirectoryViewModel by viewModels()
    /**
     * Scoped to the parent fragment so both share one instance; requireParentFragment throws if
     * this fragment is not nested.
     */
    private val parentViewModel: StartConversationViewModel by viewModels(
        { requireParentFragment() },
    )

    private fun onContactClicked(phoneNumber: String) = directoryViewModel.startConversation(phoneNumber, funnelId)

    /**
     * Detaching adapter and layout manager drops the list's references before the view is torn
     * down; super runs inside run, after both are cleared.
     */
    override fun onDestroyView() =
        binding.directoryList.run {
            adapter = null
            layoutManager = null
            super.onDestroyView()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {

            val coroutineScope = viewLifecycleOwner.lifecycleScope
            adapter = StartConversationDirectoryAdapter(coroutineScope, ::onContactClicked)
            directoryList.adapter = adapter
            directoryList.isNestedScrollingEnabled = true
            directoryList.addVerticalSpacing(IconResources.listSpacing)
            // Rows for which the adapter's isHeader returns true are the ones drawn as sticky
            // headers.
            directoryList.addItemDecoration(StickyHeaderItemDecoration(directoryList, adapter::isHeader))

            observe(directoryViewModel.contacts) { adapter.submitList(it) }
            observe(directoryViewModel.contactsLoaded) { loaded ->
                directoryList.isVisible = loaded && parentViewModel.searchButtonEnabled.f() == true
            }
            observe(directoryViewModel.loading) {
                emptyState.isVisible = it && parentViewModel.searchButtonEnabled.f() == true
            }
            observe(directoryViewModel.searching) { progress.isVisible = it }
            // Each new term clears the shown results and puts the term into the no-results title.
            observe(directoryViewModel.searchTerm) {
                adapter.submitList(emptyList())
                emptyState.setTitle(getString(StringRes.noResultsTitle, it))
            }
            observe(parentViewModel.directoryQuery) {
                directoryViewModel.searchContacts(it)
            }
            observe(parentViewModel.searchButtonEnabled) {
                if (!it) {
                    directoryList.isVisible = false
                    emptyState.isVisible = false
                    progress.isVisible = false
                }
            }
            directoryViewModel.onViewReady()
        }
    }
}

package com.garrotia.todo

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.garrotia.core.android.extensions.observe
import com.garrotia.design.extensions.alertDialog
import com.garrotia.design.extensions.showAlertDialog
import com.garrotia.navigation.IRouter
import com.garrotia.todo.databinding.FragmentTodoBinding
import javax.inject.Inject
import unnamed.BaseBindingFragment
import unnamed.ErrorMessage
import unnamed.FilterDropdown
import unnamed.ScrollableView
import unnamed.VoicemailAttachListener
import unnamed.VoicemailViewHolder
import unnamed.safeLet
import unnamed.showErrorFeedbackMessage
import unnamed.showInfoFeedbackMessage

class TodoFragment :
    BaseBindingFragment<FragmentTodoBinding>(FragmentTodoBinding::inflate),
    VoicemailAttachListener,
    ScrollableView
{

    @Inject
    lateinit var router: IRouter

    private val viewModel by viewModels<TodoViewModel>()

    // Created in onViewCreated before setupUI and initObservers, both of which use it; any access
    // before that throws UninitializedPropertyAccessException.
    lateinit var adapter: MultipleSelectionTodoAdapter

    // Set in setupUI and cleared in onDestroyView; observers reach it only through safe calls, so
    // updates arriving while it is null do nothing.
    private var dropdown: FilterDropdown? = null

    private fun initObservers() {
        observe(viewModel.todoItems) {
            adapter.setItems(it)
        }

        observe(viewModel.dropDownOpen) { visible ->
            binding.emptyState.isVisible = visible
        }

        observe(viewModel.refreshing) { visible ->
            binding.refreshState.isVisible = visible
            // The retry listener is set again on every emission; tapping it asks the view model to
            // reload the list.
            binding.refreshState.setOnActionClickListener { viewModel.refreshTodoList() }
        }

        observe(viewModel.loadingVisible) { visible ->
            binding.todoRecyclerview.isGone = visible
            // The end of loading also stops any pull-to-refresh spinner still showing.
            if (!visible) {
                binding.swipeRefresh.isRefreshing = false
            }

            binding.loadingState.root.apply {
                // n() starts the shimmer, o() stops it
                if (visible) {
                    n()
                } else {
                    o()
                }
                isVisible = visible
            }
        }

        observe(viewModel.messageRes) {
            showInfoFeedbackMessage { show(it) }
        }

        observe(viewModel.errorRes) {
            showErrorFeedbackMessage { show(it) }
        }

        observe(viewModel.filterNumbersState) { filterNumbersState ->
            dropdown?.isVisible = filterNumbersState.visibility
            dropdown?.text = filterNumbersState.text
            // A non-null badge both shows the badge and sets its value; a null badge only hides it
            // and keeps the last value.
            if (filterNumbersState.badge != null) {
                dropdown?.setBadgeVisible(true)
                dropdown?.badge = filterNumbersState.badge
            } else {
                dropdown?.setBadgeVisible(false)
            }
        }

        // The filter selection is passed straight back to the view model, which decides what the
        // list shows.
        observe(viewModel.filterNumbers) { todoNumberFilterList ->
            viewModel.displayTodoListFiltered(todoNumberFilterList)
        }

        observe(viewModel.errorEvent) { valueToShow ->
            if(valueToShow) {
                // Only a true value shows the generic error; if the fragment is detached, activity
                // is null and nothing is shown.
                activity?.showErrorFeedbackMessage { show(ErrorMessage.generic_error) }
            }
        }

        observe(viewModel.errorMessageEvent) {
            showErrorFeedbackMessage { show(it) }
        }

        // While assigning, the toolbar is hidden, the selection header is shown, and
        // pull-to-refresh is disabled with any spinner cleared.
        observe(viewModel.assignInProgressState) { inProgress ->
            toolbarView()?.isGone = inProgress
            // The dropdown's visibility is read again from the current filter state; it becomes
            // hidden when that state has no value yet.
            dropdown?.isVisible = viewModel.filterNumbersState.value?.visibility == true
            binding.multipleSelectionHeader.isVisible = inProgress
            binding.swipeRefresh.isEnabled = !inProgress
            binding.swipeRefresh.isRefreshing = false
            if(!inProgress){
                // Leaving selection mode redraws every item so that selection styling is dropped.
                adapter.notifyAllItemsChanged()
            }
            // The router gets a predicate backed by shouldBlockNavigateBack and a callback that
            // redraws all items.
            router.dismiss(
                shouldDismiss = { viewModel.shouldBlockNavigateBack() },
                onDismiss = { adapter.notifyAllItemsChanged() }
            )
        }
        observe(viewModel.dismissEvent){
            // A dismiss event clears the adapter's selection.
            adapter.resetSelection()
        }
    }

    private fun setupUI() {
        dropdown = FilterDropdown(requireContext()).apply {
            setOnClickListener { viewModel.onDropDownFilterClicked() }
        }

        // The toolbar menu is cleared before the dropdown is added, and the whole step is skipped
        // when toolbarView() returns null.
        safeLet(toolbarView(), dropdown) { toolbar, dropdown ->
            toolbar.clearMenu()
            toolbar.addMenuView(dropdown)
        }
        binding.multipleSelectionHeader.apply {
            setOnCheckAllSelectedListener { checked ->
                if (checked) adapter.selectAll() else adapter.deselectAll()
            }
            setTitle(getString(ErrorMessage.multiple_selection_title))

            setOnAssignListener {
                // The ids selected at the moment of the tap are handed to the view model for
                // assignment.
                val todoIds = adapter.getSelectedCallIds()
                viewModel.assignSelectedCallIds(todoIds)
            }

            setOnArchiveListener {
                // Archiving goes through displayArchiveMultiple, which asks for confirmation when
                // ids are selected.
                displayArchiveMultiple(adapter.getSelectedCallIds())
            }
        }
        binding.swipeRefresh.apply {
            setColorSchemeResources(
                R.color.todo_refresh_1,
                R.color.todo_refresh_1,
                R.color.todo_refresh_1
            )
            setProgressBackgroundColorSchemeResource(R.color.todo_refresh_background)
            this.elevation = 0f
            setOnRefreshListener {
                // A refresh gesture is ignored during assignment; the spinner is stopped later,
                // when loadingVisible turns false.
                if(!viewModel.isAssignInProgress()){
                    viewModel.loadMoreData()
                }
            }
        }
    }

    override fun onDestroy() {
        // The router is told first, while the fragment is still in its pre-destroy state.
        router.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView(){
        // Assign state is cleared and the adapter, layout manager and dropdown are released, so
        // the destroyed view holds no references to them.
        viewModel.clearAssignInProgress()
        binding.todoRecyclerview.adapter = null
        binding.todoRecyclerview.layoutManager = null
        dropdown = null
        super.onDestroyView()
    }

    override fun onStop() {
        viewModel.onStopped()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().window.navigationBarColor = ContextCompat.getColor(requireActivity(), R.color.todo_navigation_bar)
        // onMarkDone receives the ids as an array and spreads them into the vararg call, with the
        // stop-loading callback passed first.
        adapter = MultipleSelectionTodoAdapter(
            context = requireContext(),
            onCardAction = viewModel::onTodoCardClicked,
            onCallAction = viewModel::onTodoCallButtonClicked,
            onAssignTodo = viewModel::onAssignClicked,
            onMarkDone = { callId, stopLoadingCallback ->
                viewModel.markAsDoneWithCallback(stopLoadingCallback, *callId)
            },
            onUpdatePlayer = viewModel::onPlayerBound,
            onTranscriptionDisplayed = viewModel::onTranscriptionDisplayed,
            onVoicemailAttached = ::onVoicemailAttached
        )
        binding.todoRecyclerview.adapter = adapter

        // Starting selection calls beginAssign and ending it calls clearAssignInProgress, which
        // drives the assignInProgressState observer.
        adapter.setupTodoMultipleSelection(
            binding.todoRecyclerview,
            onSelectionModeChanged = { isSelecting ->
               if(isSelecting){ viewModel.beginAssign() } else { viewModel.clearAssignInProgress() }
            },
            onSelectionChanged = { selectedCount, selectedTodoCount ->
                when {
                    // With nothing selected, the header is unchecked and shows the plain title.
                    selectedCount == 0 -> {
                        binding.multipleSelectionHeader.setCheckedSilently(false)
                        binding.multipleSelectionHeader.setTitle(getString(ErrorMessage.multiple_selection_title))
                    }
                    else -> {
                        // Check-all is ticked only when every row is selected, for example 5 of 5
                        // but not 4 of 5; the title uses the to-do count, so a count of 3 picks
                        // the plural form for 3.
                        binding.multipleSelectionHeader.setCheckedSilently(selectedCount == adapter.itemCount)
                        binding.multipleSelectionHeader.setTitle(
                            resources.getQuantityString(R.plurals.todo_selected_count, selectedTodoCount, selectedTodoCount)
                        )
                    }
                }
            }
        )
        // setupUI runs before initObservers so the dropdown exists when the filter observers first
        // fire; onViewReady comes last so the first data reaches a fully built view.
        setupUI()
        initObservers()
        viewModel.onViewReady()
    }

    // Only playback states keyed by this mediaCallId are used. Earlier observers on them are
    // removed first, so rebinding a recycled item does not stack observers.
    private fun onVoicemailAttached(callId: Int, mediaCallId: Int) {
        // attach this view off the livedata from the view model
        viewModel.playbackStates.filterKeys { it == mediaCallId }.values.forEach { playbackState ->
            playbackState.removeObservers(viewLifecycleOwner)
            observe(playbackState) {  state ->
                // don't update views if there as no state yet
                if (state == null) return@observe

                // The position is looked up on each emission, because the item may have moved
                // since it was attached.
                val position = adapter.getPositionForCallId(callId)
                // When the holder at that position is not a VoicemailViewHolder, the cast gives
                // null and binding is skipped.
                val viewHolder = binding.todoRecyclerview.f0(position) as? VoicemailViewHolder
                viewHolder?.bindVoicemail(
                    state = state,
                    onClick = viewModel::onPlayPausePlayerClicked,
                    onSpeedClicked = viewModel::onTogglePlaybackSpeedClicked,
                    onStopTrackingTouch = viewModel::onRecordingPositionMoved
                )
            }
        }
    }

    override fun scrollToTop() {
        binding.todoRecyclerview.D1(0)
    }

    private fun displayArchiveMultiple(callIds: List<Int>) {
        if (callIds.isNotEmpty()) {
            val todoCount = callIds.size
            // Title and message use the selection size as the plural quantity, and the confirm
            // button archives the ids. If showAlertDialog returns null, the ids are archived at
            // once without confirmation.
            if (requireContext().showAlertDialog(
                    title = resources.getQuantityString(
                        R.plurals.todo_archive_title,
                        todoCount,
                        todoCount
                    ),
                    positiveAlertDialog = alertDialog(
                        getString(ErrorMessage.archive_confirm),
                        onClickAction = { viewModel.archiveSelectedCallIds(callIds) }
                    ),
                    negativeAlertDialog = alertDialog(
                        getString(ErrorMessage.archive_dismiss)
                    ),
                    message = resources.getQuantityString(
                        R.plurals.todo_archive_message,
                        todoCount,
                        todoCount
                    )
                ) == null) {
                viewModel.archiveSelectedCallIds(callIds)
            }
        } else {
            viewModel.archiveSelectedCallIds(callIds)
        }
    }
}

/*
 * Shows the after-call summary inside a bottom-sheet modal and turns the view model's streams into
 * view updates. onViewCreated first wires the click handlers, then sets up the parent modal's
 * header, then registers every observer, and only then hands the fragment arguments to the view
 * model, so the observers exist before it starts loading. All state lives in CallEndedViewModel,
 * and the fragment only renders it and forwards clicks. The parent fragment is cast to
 * CallEndedModal or BottomSheetModal to change the sheet title, close the sheet and host feedback
 * messages, and each of those steps is skipped when the cast fails.
 */
package com.garrotia.callended

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.content.ClipData
import android.content.ClipboardManager
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.garrotia.core.android.extensions.observeInFragment
import com.garrotia.design.call.actions.CallActionNotes
import com.garrotia.design.dropdown.DropdownTrigger
import com.garrotia.design.dropdown.setupDropDownMenu
import com.garrotia.design.extensions.dialogButton
import com.garrotia.design.extensions.debounceOnClick
import com.garrotia.design.extensions.showAlertDialog
import com.garrotia.design.item.people.ItemPeople
import com.garrotia.design.item.simple.ItemDefault
import com.garrotia.design.modal.BottomSheetModal
import unnamed.BaseBindingFragment
import unnamed.ColorRes
import unnamed.ContextualActionItem
import unnamed.toContextualActionItems
import unnamed.toParticipantActionItems
import unnamed.Drawables
import unnamed.FragmentCallEndedBinding
import unnamed.Ids
import unnamed.ParticipantActionItem
import unnamed.ParticipantsHolder
import unnamed.Translations
import androidx.lifecycle.lifecycleScope
import unnamed.hideKeyboardFromDialog
import unnamed.showChooserDialog
import unnamed.showErrorFeedbackMessage
import unnamed.showInfoFeedbackMessage
import unnamed.showSuccessFeedbackMessage
import unnamed.showToast

/**
 * The view binding comes from FragmentCallEndedBinding::inflate, which is passed to the base
 * class.
 */
class CallEndedFragment : BaseBindingFragment<FragmentCallEndedBinding>(FragmentCallEndedBinding::inflate) {

    /**
     * The view model is scoped to this fragment by viewModels(), so it is not shared with the
     * parent modal.
     */
    private val viewModel: CallEndedViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupModalHeader()
        setupObservers()
        // Clears the keep-screen-on window flag so the display can sleep again while the summary
        // is open.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewModel.onViewCreated(arguments)
    }

    /**
     * Builds a dialog that cannot be cancelled, so it closes only through its buttons. Only the
     * primary button runs actionOnConfirm; the secondary button is given no action. It is used to
     * confirm deleting a note.
     */
    private fun showConfirmDialog(actionOnConfirm: () -> Unit) {
        requireContext().showAlertDialog(
            title = getString(Translations.call_ended_sheet_ratings_reason_confirmation_title),
            buttonPrimary = dialogButton(
                getString(Translations.call_ended_sheet_ratings_reason_confirmation_primary_button),
                onClick = actionOnConfirm
            ),
            buttonSecondary = dialogButton(getString(Translations.counting_cancel)),
            cancelable = false,
        )
    }

    // Runs the block on the decor view of the parent sheet's dialog, when there is one
    private fun withDecorView(block: (ViewGroup) -> Unit) {
        ((parentFragment as? BottomSheetModal)?.dialog?.window?.decorView as? ViewGroup)?.let(block)
    }

    /**
     * Rebuilds the participant rows from scratch on every participantsViewState emission.
     */
    private fun populateParticipants(viewState: ParticipantsHolder) {
        // Each row adds its own actionsEnabled observers, so the observers tied to
        // viewLifecycleOwner are dropped first. Without this, the rows from earlier emissions
        // would keep reacting alongside the new ones.
        viewModel.actionsEnabled.removeObservers(viewLifecycleOwner)
        binding.participantsWrapper.removeAllViews()
        viewState.participants.forEach { participantState ->
            binding.participantsWrapper.addView(
                ItemPeople(requireContext()).apply {
                    setAvatarUrlAndInitials(participantState.avatar, participantState.initials)
                    setAvatarSize(1)
                    clearAvatar()
                    setPersonName(participantState.name)
                    // The description is set only when the company is non-null and non-empty.
                    participantState.company?.takeIf(String::isNotEmpty)?.let(::setPersonDescription)
                    // A long-click action becomes a one-entry dropdown, and the clicked item is
                    // cast back to ContextualActionItem to get its action.
                    participantState.longClickAction?.let {
                        setupDropDownMenu(listOf(it).toContextualActionItems()) { clicked ->
                            viewModel.onContextualActionClicked((clicked as ContextualActionItem).action)
                        }
                    }
                    // The participant's action menu appears only while actionsEnabled is true;
                    // when it turns false, the primary action is hidden.
                    if (!participantState.actions.isNullOrEmpty()) {
                        viewModel.actionsEnabled
                            .observe(viewLifecycleOwner) { enabled ->
                                if (enabled) {
                                    setPrimaryActionIcon(Drawables.ic_participant_actions)
                                    primaryActionButton.setupDropDownMenu(
                                        (participantState.actions ?: emptyList()).toParticipantActionItems(),
                                        DropdownTrigger.CLICK
                                    ) { clicked ->
                                        viewModel.onLocalContextualActionClicked((clicked as ParticipantActionItem).action)
                                    }
                                } else {
                                    hidePrimaryAction()
                                }
                            }
                    }
                    // A people entry makes the row clickable only while actionsEnabled is true.
                    // The debounced click that opens that person is registered again on each true
                    // emission.
                    participantState.people?.let { peopleItem ->
                        viewModel.actionsEnabled.observe(viewLifecycleOwner) { enabled ->
                            isClickable = enabled
                            if (enabled) {
                                debounceOnClick(viewLifecycleOwner.lifecycleScope) {
                                    viewModel.onPeopleClicked(peopleItem)
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Runs only when the parent is a CallEndedModal. It clears the right action and hides the
     * close button, which stays hidden until the error observer shows it again. The modal is
     * closed when dismissEvent fires.
     */
    private fun setupModalHeader() {
        (parentFragment as? CallEndedModal)
            ?.let { modal ->
                modal.setTitle(modal.getString(Translations.conversation_call_ended_title))
                modal.dialog?.let(::hideKeyboardFromDialog)
                modal.hideRightActionLoader()
                modal.hideRightAction()
                modal.clearRightAction()
                modal.setCloseButtonIcon(Drawables.ic_ri_close_line)
                modal.hideCloseButton()
                modal.attachKeyListener()
                modal.observeInFragment(viewModel.dismissEvent) {
                    modal.closeCallEnded()
                }
            }
    }

    private fun setupObservers() {
        setupRatingObservers()
        // Every time the participants state changes, the whole list is redrawn.
        observeInFragment(viewModel.participantsViewState) { viewState ->
            populateParticipants(viewState)
        }
        observeInFragment(viewModel.callCardItemViewState) { viewState ->
            // The call card: the call's type label and title, with the type icon in its colour.
            binding.callCardItem.apply {
                setTitle(viewState.title)
                setCaption(viewState.titleAction)
                setLabel(labelRes = viewState.titleDrawableRes, labelColor = viewState.titleTextColor)
            }
        }
        // The line row stays hidden while lineViewState is null, and its dropdown holds the one
        // action from that state.
        observeInFragment(viewModel.lineViewState) { lineViewState ->
            binding.contactItem.apply {
                isVisible = lineViewState != null
                lineViewState?.let { viewState ->
                    setLabel(viewState.flagRes)
                    setTitle(viewState.name)
                    setCaption(viewState.displayPhoneNumber)
                    setupDropDownMenu(listOf(viewState.action).toContextualActionItems()) { action ->
                        viewModel.onContextualActionClicked((action as ContextualActionItem).action)
                    }
                    // No ripple on the line row.
                    foreground = null
                }
            }
        }
        // The transfer row is hidden until callerNameState first emits. Its text is the string
        // from textRes formatted with transferName.
        observeInFragment(viewModel.callerNameState) { viewState ->
            binding.transferItem.apply {
                isVisible = true
                setTitle(getString(viewState.textRes, viewState.transferName))
                setLabel(labelRes = Drawables.conversation_transfer)
                setTheme(ItemDefault.ItemTheme.SINGLE_LINE_STRONG)
            }
        }
        // When isError is true, the error state replaces the scroll content and the footer. The
        // modal's back press and close button are both routed to closeCallEnded, and the close
        // button is then shown.
        observeInFragment(viewModel.errorVisible) { isError ->
            binding.errorState.isVisible = isError
            binding.scrollView.isVisible = !isError
            binding.footerActions.isVisible = !isError
            (parentFragment as? CallEndedModal)?.apply {
                addBackPressCallback { closeCallEnded() }
                headerBinding.closeModalButton.setOnClickListener { closeCallEnded() }
                showCloseButton()
            }
        }
        // The call id is put on the clipboard with the label "call_id", and then a toast confirms
        // the copy.
        observeInFragment(viewModel.callIdToCopy) { callId ->
            requireContext().also { context ->
                context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("call_id", callId))
                showToast(Translations.call_id_copied)
            }
        }
        observeInFragment(viewModel.callQualityVisible) { visible ->
            binding.callQualityCard.isVisible = visible
            binding.callQualityItem.setTheme(ItemDefault.ItemTheme.SINGLE_LINE_STRONG)
        }
        // While submitVisible is true, the sheet shows the ratings title; otherwise it shows the
        // call-ended title.
        observeInFragment(viewModel.submitVisible) { visible ->
            (parentFragment as? BottomSheetModal)?.apply {
                if (visible) setTitle(getString(Translations.call_ended_sheet_ratings_title))
                else setTitle(getString(Translations.conversation_call_ended_title))
            }
        }
        // The submit and close buttons stay usable when there are tags, or when tag selection is
        // not active (a null value counts as not active). For example, with no tags and
        // tagsSelectionActive set to true, the result is false, so both buttons are disabled and
        // the mandatory-tag warning shows.
        observeInFragment(viewModel.actions) { tags ->
            binding.tagsAction.populateTags(tags) { viewModel.onTagClicked() }
            // noteActionsEnabled also calls setActionable, so whichever of the two emits last
            // decides the button state.
            setActionable(tags.isNotEmpty() || viewModel.tagsSelectionActive.value != true)
        }
        // A null notes value leaves the section as it is. Deleting asks for confirmation first,
        // and an edit with null content is ignored.
        observeInFragment(viewModel.notes) { notes ->
            notes?.let {
                binding.notesAction.populateNotesSection(
                    notes = it,
                    delete = CallActionNotes.Action(getString(Translations.deleteNoteAction)) { id, _ ->
                        showConfirmDialog { viewModel.onClickOnDeleteNote(id) }
                    },
                    edit = CallActionNotes.Action(getString(Translations.call_notes_direct_edit)) { id, content ->
                        if (content != null) viewModel.onClickOnEditNote(id, content)
                    }
                )
            }
        }
        // Feedback messages are attached to the parent sheet dialog's decor view so they show
        // above the sheet. They are skipped when there is no such dialog.
        observeInFragment(viewModel.messageResId) { message ->
            withDecorView { container ->
                showErrorFeedbackMessage(container) {
                    setMessageRes(message)
                }
            }
        }
        observeInFragment(viewModel.secondaryMessageResId) { message ->
            withDecorView { container ->
                showSuccessFeedbackMessage(container) {
                    setMessageRes(message)
                }
            }
        }
        // feedbackRequested always shows the same fixed error message.
        observeInFragment(viewModel.feedbackRequested) {
            withDecorView { container ->
                showErrorFeedbackMessage(container) {
                    setMessageRes(Translations.conversation_callended_after_hours_send_vm_fail)
                }
            }
        }

        // Announces that the call has ended, using an info message.
        observeInFragment(viewModel.callEndedEvent) { isForOtherNumber ->
            withDecorView { container ->
                showInfoFeedbackMessage(container) {
                    setMessage(getString(Translations.conversation_callended_status_ended))
                }
            }
        }

        // Besides showing the error, this undoes the loading and non-clickable state that the
        // submit click set in initViews, so the user can try again.
        observeInFragment(viewModel.submissionError) {
            withDecorView { container ->
                showErrorFeedbackMessage(container) {
                    setMessage(getString(Translations.call_ended_sheet_ratings_feedback_submission_failure))
                }
            }
            binding.submitButton.setLoading(false)
            binding.submitButton.isClickable = true
            binding.closeButton.isClickable = true
        }

        // The voicemail card is hidden while the state is null. It shows a loader only when
        // isComplete is false; when isComplete is true, the left icon and badge are hidden
        // instead.
        observeInFragment(viewModel.contactCardState) { viewState ->
            binding.voicemailItem.apply {
                isVisible = viewState != null
                if (viewState?.isComplete == false) setLoading()
                else hideLeftIconAndBadge()
                // The subtitle goes into the title slot and the title into the caption.
                viewState?.let { viewState ->
                    setTitle(viewState.subtitle)
                    setCaption(viewState.title)
                    setLabel(
                        labelRes = Drawables.cards_voicemails_tag_sent,
                        labelColor = ColorRes.textPrimary
                    )
                    setTheme(ItemDefault.ItemTheme.SINGLE_LINE_STRONG)
                }
            }
        }
        observeInFragment(viewModel.noteActionsEnabled) { it ->
            setActionable(it)
        }
    }

    /**
     * Click handlers are set once here; the observers later change only whether the buttons are
     * enabled or clickable.
     */
    private fun initViews() {
        binding.notesAction.setOnActionClick(viewModel::onNotesClicked)
        binding.tagsAction.setOnActionClick(viewModel::onTagClicked)
        // The primary button and the submit button both call onCloseConversationClicked, but only
        // submit shows loading and locks the buttons.
        binding.primaryButton.setOnClickListener { viewModel.onCloseConversationClicked() }
        binding.callQualityItem.setOnClickListener { viewModel.onCallQualityIssuesClicked() }
        // Both footer buttons are locked during submission to stop a second submit or a close. The
        // submissionError observer unlocks them again.
        binding.submitButton.setOnClickListener {
            binding.submitButton.setLoading(true)
            binding.submitButton.isClickable = false
            binding.closeButton.isClickable = false
            viewModel.onCloseConversationClicked()
        }
        // Locks both buttons, then closes the sheet only if the parent is a CallEndedModal.
        binding.closeButton.setOnClickListener {
            binding.submitButton.isClickable = false
            binding.closeButton.isClickable = false
            val modal = parentFragment as? CallEndedModal
            modal?.closeCallEnded()
        }
    }

    /**
     * One flag sets both footer buttons together, and the warning is shown exactly when they are
     * disabled.
     */
    private fun setActionable(isActionable: Boolean) {
        binding.submitButton.isEnabled = isActionable
        binding.closeButton.isEnabled = isActionable
        binding.mandatoryTagWarning.isVisible = isActionable.not()
    }

    /**
     * Wires the rating card, the chooser for bad-rating reasons, and the hint about picking a
     * reason.
     */
    private fun setupRatingObservers() {
        observeInFragment(viewModel.bannerVisibility) { ratingState ->
            when (ratingState) {
                DisplayState.Visible -> {
                    // The first rating change disables the rating view and sends the rating, so it
                    // is sent only once unless Failure enables the view again.
                    binding.ratingLayout.ratingView.onRatingChanged = {
                        binding.ratingLayout.ratingView.isEnabled = false
                        viewModel.onCallRated(binding.ratingLayout.ratingView.rating)
                    }
                }

                // Success clears the rating callback and hides the card.
                DisplayState.Success -> {
                    binding.ratingLayout.ratingView.onRatingChanged = { }
                    binding.ratingCard.isVisible = false
                }

                // Failure enables the rating view again so the user can retry, and shows an error
                // message.
                DisplayState.Failure -> {
                    binding.ratingLayout.ratingView.isEnabled = true
                    showErrorFeedbackMessage {
                        setMessageRes(Translations.call_ended_sheet_ratings_submission_failure)
                    }
                }

                else -> {
                    // Any other state clears the callback and hides the card, the same as Success.
                    binding.ratingLayout.ratingView.onRatingChanged = { }
                    binding.ratingCard.isVisible = false
                }
            }
        }

        // Each ratingState emission opens a chooser with one option per reason. Picking an option
        // reports that reason's code together with the rating from the same state.
        observeInFragment(viewModel.ratingState) { ratingState ->
            requireActivity().showChooserDialog {
                ratingState.reasons.forEach { reason ->
                    this.addOption(reason.text, reason.value) {
                        viewModel.onBadRatingReasonSelected(reason.code, ratingState.rating)
                    }
                }

                // Cancel reports the rating with no reason and then closes the chooser.
                this.addNegative(Translations.counting_cancel) {
                    viewModel.onBadRatingNoReasonSelected(ratingState.rating)
                    it.dismissSheet()
                }
            }
        }

        // The hint message is attached to the parent of the nav host view inside the parent
        // fragment. If the parent fragment, its view or that view is missing, nothing is shown.
        observeInFragment(viewModel.ratingSheetVisible) {
            val fragment = parentFragment ?: return@observeInFragment
            val view = fragment.view ?: return@observeInFragment
            val rootView = view.findViewById<View>(Ids.nav_host_fragment) ?: return@observeInFragment
            val parent = rootView.parent as ViewGroup

            showInfoFeedbackMessage(parent) {
                setMessage(getString(Translations.call_ended_sheet_ratings_reason_selection_hint))
            }
        }
    }
}

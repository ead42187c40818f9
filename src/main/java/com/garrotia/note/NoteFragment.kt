/*
 * Shows a note editor as Compose content inside a parent bottom-sheet modal and wires the modal's
 * title, close button, back press and save action to a NoteModalViewModel. Note text, call id and
 * note id come from the fragment arguments and go to NoteScreen. Three view-model flows drive the
 * modal: error messages, whether the save action is enabled, and the save action's loader. Closing
 * asks for confirmation while there are unsaved changes.
 */
package com.garrotia.note

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.garrotia.core.android.extensions.collectOnLifecycle
import com.garrotia.design.extensions.action
import com.garrotia.design.extensions.danger
import com.garrotia.design.modal.BottomSheetModal
import unnamed.AlertHost
import unnamed.BaseFragment
import unnamed.hideKeyboardFromDialog
import unnamed.showErrorFeedbackMessage
import unnamed.showKeyboardFromDialog

class NoteFragment : BaseFragment() {
    private val viewModel: NoteModalViewModel by viewModels()

    /**
     * True selects the back-arrow close icon, false the close icon; defaults to false when the
     * argument is absent.
     */
    private val firstInModal: Boolean by lazy {
        requireArguments().getBoolean("EXTRA_FIRST_FRAGMENT_IN_MODAL", false)
    }

    /**
     * A missing note content argument becomes an empty string.
     */
    private val noteContent: String by lazy {
        requireArguments().getString("EXTRA_NOTE_CONTENT").orEmpty()
    }

    /**
     * getLong returns 0 when the argument is absent.
     */
    private val callId: Long by lazy {
        requireArguments().getLong("EXTRA_CALL_ID")
    }

    private val noteId: String? by lazy {
        requireArguments().getString("EXTRA_NOTE_ID")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle rather than to the
        // window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AlertHost {
                NoteScreen(
                    note = noteContent,
                    callId = callId,
                    noteId = noteId,
                ).Content()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every modal call in this fragment is skipped when the parent is not a BottomSheetModal.
        getModal()?.apply {
            addBackPressCallback {
                closeOrDisplayDialog()
            }
            setCloseButtonClickListener {
                closeOrDisplayDialog()
            }
            dialog?.let { showKeyboardFromDialog(it) }
        }
        // The hasChanges collector set up next updates the disabled save state that setupModal
        // sets.
        setupModal(firstInModal)
        setupCollectors()
    }

    private fun closeOrDisplayDialog() {
        // Back press and the close button both come here. With unsaved changes, Discard dismisses
        // the modal and Cancel has no action, so the dialog just closes.
        if (viewModel.hasUnsavedChanges()) {
            context?.danger(
                title = getString(R.string.unsaved_changes_title),
                caption = getString(R.string.unsaved_changes_message),
                primaryAction = action(getString(R.string.discard)) {
                    getModal()?.dismiss()
                },
                secondaryAction = action(getString(R.string.cancel)),
            )
        } else {
            getModal()?.dismiss()
        }
    }

    /**
     * Returns null when there is no parent fragment or it is another type.
     */
    private fun getModal(): BottomSheetModal? = (parentFragment as? BottomSheetModal)

    private fun setupCollectors() {
        // Each event is a string resource id. The cast fails if the anchor's parent is not a
        // ViewGroup.
        collectOnLifecycle(flow = viewModel.messageEvents) { errorMessage ->
            // The error feedback is attached to the parent of the modal's content view
            parentFragment?.view?.findViewById<View>(R.id.content)?.let { anchor ->
                showErrorFeedbackMessage(anchor.parent as ViewGroup) {
                    setMessageRes(errorMessage)
                }
            }
        }

        collectOnLifecycle(flow = viewModel.hasChanges) { hasChanges ->
            getModal()?.setRightActionEnabled(hasChanges)
        }

        // A true loading value shows the save action's loader and false hides it, despite the
        // helper names.
        collectOnLifecycle(flow = viewModel.loading) { isLoading ->
            if (isLoading) {
                showContent()
            } else {
                hideContent()
            }
        }
    }

    private fun setupModal(isFirstFragmentInModal: Boolean) {
        getModal()?.apply {
            setTitle(getString(R.string.note_title))
            showCloseButton()
            if (isFirstFragmentInModal) {
                setCloseButtonIcon(R.drawable.ic_arrow_back)
            } else {
                setCloseButtonIcon(R.drawable.ic_close)
            }
            showRightAction(getString(R.string.save))
            setRightActionEnabled(false)
            attachKeyListener()
            // Hides the keyboard after the save request.
            setRightActionClickListener {
                viewModel.onSaveButtonClicked()
                getModal()?.dialog?.let { hideKeyboardFromDialog(it) }
            }
        }
    }

    private fun showContent() {
        getModal()?.showRightActionLoader()
    }

    private fun hideContent() {
        getModal()?.hideRightActionLoader()
    }
}

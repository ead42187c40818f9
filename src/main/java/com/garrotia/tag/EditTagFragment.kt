/*
 * Hosts the edit-tag Compose screen inside a parent bottom-sheet modal and connects the modal's
 * controls to EditTagViewModel. onCreateView builds the Compose content. onViewCreated reads the
 * fragment arguments, sets up the modal's title, close icon and right action, and then starts
 * collecting the view model's flows. Those flows enable the right action, show or hide its loader,
 * show error feedback and ask before discarding changes. Arguments must be set, because
 * requireArguments throws without them; absent keys read as 0 or false.
 */
package com.garrotia.tag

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
import com.garrotia.navigation.IRouter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AlertHost
import unnamed.BaseFragment
import unnamed.showErrorFeedbackMessage

@AndroidEntryPoint
internal class EditTagFragment : BaseFragment() {

  @Inject lateinit var router: IRouter

  private val viewModel by viewModels<EditTagViewModel>()
  /**
   * Lazy, so the argument is read once and the same id reaches both the Compose screen and the
   * save callback.
   */
  private val callId by lazy { requireArguments().getLong(EXTRA_CALL_ID) }

  /**
   * Looked up on every access rather than stored, so it is null whenever the parent is not a
   * BottomSheetModal, and every modal call below is then skipped.
   */
  private val modal: BottomSheetModal?
    get() = parentFragment as? BottomSheetModal

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Both flags default to false when absent, which gives the back-arrow icon and non-mandatory
    // tagging.
    val isFirstFragmentInModal =
      requireArguments().getBoolean(EXTRA_FIRST_FRAGMENT_IN_MODAL)
    val isMandatoryTagging =
      requireArguments().getBoolean(EXTRA_IS_MANDATORY_TAGGING)

    // The modal is configured first, leaving the right action disabled until hasChangesFlow says
    // otherwise.
    setupModal(
      callId = callId,
      isMandatoryTagging = isMandatoryTagging,
      isFirstFragmentInModal = isFirstFragmentInModal,
    )
    setupCollectors()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(requireContext()).apply {
      // Disposes the composition when the view's lifecycle owner is destroyed, which ties it to
      // the fragment's view rather than the fragment itself.
      setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
      )
      setContent {
        AlertHost {
          EditTagScreen(callId = callId).Content()
        }
      }
    }
  }

  //region callbacks
  private fun onTagToggled(callId: Long, isMandatoryTagging: Boolean, view: View) {
    viewModel.onSave(callId, isMandatoryTagging)
  }

  private fun onDoneClicked(view: View) {
    viewModel.onBackClick()
  }
  //endregion

  private fun setupCollectors() {
    // The Done action follows hasChangesFlow, so it can be pressed only while there are unsaved
    // changes.
    collectOnLifecycle(flow = viewModel.hasChangesFlow) {
      modal?.setRightActionEnabled(it)
    }

    collectOnLifecycle(flow = viewModel.isSavingFlow) {
      // The getter is read once, so both branches act on the same lookup.
      val modal = modal
      if (it) {
        modal?.showRightActionLoader()
      } else {
        modal?.hideRightActionLoader()
      }
    }

    // Each emission shows the generic error message on the host activity, and nothing is shown if
    // the fragment has no activity.
    collectOnLifecycle(flow = viewModel.closeEventsFlow) {
      activity?.showErrorFeedbackMessage {
        setMessageRes(R.string.GenericErrorMessage)
      }
    }

    collectOnLifecycle(flow = viewModel.discardConfirmationFlow) {
      displayDiscardWarning()
    }
  }

  /**
   * Shows nothing when the fragment has no context. Only the Discard action calls onCloseClick;
   * Cancel is given no callback.
   */
  private fun displayDiscardWarning() {
    context
      ?.danger(
        title = getString(R.string.Are_you_sure_you_want_to_discard_your_changes),
        caption = getString(R.string.All_changes_you_ve_made_will_be_reverted),
        primaryAction = action(
          text = getString(R.string.Discard),
          callback = { viewModel.onCloseClick() }
        ),
        secondaryAction = action(getString(R.string.Cancel))
      )
  }

  private fun setupModal(callId: Long, isMandatoryTagging: Boolean, isFirstFragmentInModal: Boolean) {
    modal?.apply {
      setTitle(getString(R.string.Tags))

      // A cross closes the modal when this is its first page; otherwise an arrow points back to
      // the previous page.
      if (isFirstFragmentInModal) {
        setCloseButtonIcon(R.drawable.ic_cross)
      } else {
        setCloseButtonIcon(R.drawable.ic_arrow_left)
      }

      showCloseButton()
      showRightAction(getString(R.string.Done))
      setRightActionEnabled(false)
      setRightActionClickListener { onTagToggled(callId, isMandatoryTagging, it) }
      // System back and the close button both go through onBackClick.
      addBackPressCallback { viewModel.onBackClick() }
      setCloseButtonClickListener { onDoneClicked(it) }
    }
  }

  companion object {
    private const val EXTRA_CALL_ID = "EXTRA_CALL_ID"
    private const val EXTRA_FIRST_FRAGMENT_IN_MODAL = "EXTRA_FIRST_FRAGMENT_IN_MODAL"
    private const val EXTRA_IS_MANDATORY_TAGGING = "EXTRA_IS_MANDATORY_TAGGING"
  }
}

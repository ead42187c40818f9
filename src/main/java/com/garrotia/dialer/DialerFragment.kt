/*
 * Runs a phone dialer screen by connecting the keypad, the number field, the backspace button and
 * the call and messaging buttons to a view model, then drawing each state stream from that view
 * model into the views. On view creation it sets up listeners and observers, copies the activity
 * intent extras into its arguments, and passes them to the view model. Permission results go back
 * to the view model by request code. The view model then reports its decision through an observer,
 * which shows a rationale dialog or a denial toast.
 */
package com.garrotia.dialer

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.garrotia.core.android.extensions.observe
import com.garrotia.core.android.extensions.showToastMessage
import com.garrotia.design.extensions.alertButton
import com.garrotia.design.extensions.postDelayedAction
import com.garrotia.design.extensions.showAlertDialog
import com.garrotia.navigation.event.bus.MicroPermissionViewDelegate
import javax.inject.Inject
import unnamed.BaseBindingFragment
import unnamed.CountryFlag
import unnamed.Dimens
import unnamed.ErrorMessage
import unnamed.FragmentDialerBinding
import unnamed.ToolbarHost
import unnamed.VoiceLogger
import unnamed.showErrorFeedbackMessage
import unnamed.showInfoFeedbackMessage

internal class DialerFragment :
  BaseBindingFragment<FragmentDialerBinding>(FragmentDialerBinding::inflate),
  ToolbarHost {

  @Inject
  lateinit var logger: VoiceLogger

  /**
   * Mirrors whether the backspace button is visible. Only setBackSpaceVisible changes it, so the
   * text listener can act only when the text goes from empty to non-empty or back.
   */
  private var backSpaceShown: Boolean = false

  private val viewModel: DialerViewModel by viewModels()

  override fun onResume() {
    super.onResume()
    binding.keyboardField.requestFocus()
    // The text listener reacts only to those transitions, so resuming syncs the button once with
    // whatever text the field holds now.
    setBackSpaceVisible(binding.keyboardField.text.isNotEmpty())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    binding.run {
      val toolbar = findToolbar()
      toolbar?.clearMenu()

      keyboard.setAutoFormatPhoneNumber(keyboardField.autoFormatPhoneNumber)

      // Key presses switch the view model to manual mode and pastes switch it to copy-pasted mode,
      // so the mode follows the most recent way of entering input.
      keyboard.setOnKeyPressedListener {
        viewModel.useManualKeyboardMode()
      }

      keyboardField.setOnTextChangedListener { phoneNumber ->
        viewModel.onPhoneNumberChanged(phoneNumber)

        // For example, typing the first digit into an empty field finds the flag false and the
        // text non-empty, so the button is shown. Deleting the last digit hides it again, and all
        // other edits change nothing.
        if (backSpaceShown && phoneNumber.isEmpty()) {
          setBackSpaceVisible(false)
        } else if (!backSpaceShown && phoneNumber.isNotEmpty()) {
          setBackSpaceVisible(true)
        }
      }

      keyboardField.setOnPasteListener {
        viewModel.useCopyPastedMode()
      }

      initBackSpaceButton()

      keyboardField.setLeftDrawableClickListener {
        onClearAllClicked()
      }

      callButton.setOnClickListener {
        viewModel.onCallClicked(binding.keyboardField.text)
      }

      // The activated flag starts false and is later driven by progressVisible. Each click passes
      // the current value so the view model can see whether progress is already shown.
      messagingButton.isActivated = false
      messagingButton.setOnClickListener {
        viewModel.onMessagingClicked(keyboardField.text, messagingButton.isActivated)
      }

      setUpObservers()
    }

    // Arguments may be null, so a new Bundle is used in that case. Because putAll is used, an
    // activity extra replaces any argument with the same key.
    val args = arguments ?: Bundle()
    requireActivity().intent?.extras?.let {
      // provide activity extras in the dialer fragment arguments
      args.putAll(it)
    }
    // Remove the error message extra from the activity intent
    requireActivity().intent?.removeExtra("EXTRA_ERROR_MESSAGE")

    // Invoke the view model with updated dialer fragment arguments
    viewModel.handleArguments(args)
  }

  override fun onDestroyView() {
    // The custom views are released while the binding is still valid, which is before super tears
    // the view down.
    binding.keyboard.release()
    binding.keyboardField.release()
    super.onDestroyView()
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    // Only the request code is forwarded; the grant results are not used here.
    viewModel.dispatchPermissionResult(requestCode)
  }

  private fun setUpObservers() {

    observe(viewModel.callState) { uiState ->
      binding.keyboardField.setImageResource(uiState.iconRes)
      binding.keyboardField.setCountryIsoCode(uiState.isoCode)
    }

    observe(viewModel.dialerLines) { uiState ->
      binding.phoneNumberDropdown.run {
        setTitle(uiState.title)
        setTitleVisible(uiState.isTitleVisible)
        setDescription(uiState.description)
        setDescriptionVisible(uiState.isDescriptionVisible)

        setEmptyMessage(
          resources.getString(ErrorMessage.dialer_lines_empty)
        )
        setEmptyMessageVisible(uiState.isEmptyMessageVisible)

        setCountryFlagIconVisible(uiState.isCountryFlagIconVisible)
        setCountryFlagIcon(uiState.countryFlagIcon)

        // If both flags are set, the warning is shown and the alert is ignored.
        when {
          uiState.isLineWarningVisible -> showStatus(ErrorMessage.line_warning, Dimens.ic_line_warning)
          uiState.isLineAlertVisible -> showStatus(ErrorMessage.line_alert, Dimens.ic_line_alert)
          else -> hideStatus()
        }

        // The click listener is added or removed on every emission, so whether the dropdown
        // responds always matches the latest state.
        if (uiState.isDropdownClickable) {
          setOnDropdownClickListener { viewModel.onSelectLineMenuClicked(isByMenu = true) }
        } else {
          removeOnDropdownClickListener()
        }
      }

      if (uiState.shouldUpdateCountryFlag) {
        viewModel.updateCountryFlag(CountryFlag(uiState.countryFlagIcon, uiState.countryIsoCode))
      }
      // The current text is sent again so the view model checks it against the updated line state.
      viewModel.onPhoneNumberChanged(binding.keyboardField.text)
    }

    observe(viewModel.hasLinesEvent) { hasLines ->
      binding.callButton.isEnabled = hasLines
    }

    observe(viewModel.numberUpdateEvent) { uiState ->
      binding.keyboardField.updatePhoneNumber(uiState.phoneNumber)
    }

    observe(viewModel.stateEvent) { uiState ->
      (activity)?.let {
        it.showErrorFeedbackMessage {
          setMessageRes(uiState.messageRes)
        }
      }
    }

    observe(viewModel.progressVisible) { isVisible ->
      binding.messagingButton.isActivated = isVisible
    }

    observe(viewModel.toastMessageEvent) { message ->
      message?.let {
        (activity)?.let {
          it.showInfoFeedbackMessage {
            setMessage(getString(message))
          }
        }
      }
    }

    observe(viewModel.dialogVisible) { isVisible ->
      binding.messagingButton.isVisible = isVisible
    }

    observe(viewModel.errorDisplayEvent) { error ->
      activity?.showInfoFeedbackMessage {
        // A null error makes the !! throw, and a missing resource makes getString throw; both are
        // RuntimeExceptions, so either case is logged instead of crashing.
        try {
          setMessage(getString(error!!))
        } catch (e: RuntimeException) {
          logger.error("Error message resource $error not found")
        }
      }
    }

    observe(viewModel.countryIsoCode) { isoCode ->
      viewModel.onCountryIsoCodeChanged(binding.keyboardField.text, isoCode)
    }

    observe(viewModel.permissionActionState) { state ->
      state?.let {
        when (it) {
          MicroPermissionViewDelegate.Action.REQUEST_RATIONALE -> onMicroPermissionRationale()
          MicroPermissionViewDelegate.Action.DENIED -> onPermissionDenied()
          // An accepted permission needs no work from the view.
          MicroPermissionViewDelegate.Action.ACCEPTED -> Unit
        }
      }
    }

    observe(viewModel.pendingState) {
      (activity)?.let {
        it.showErrorFeedbackMessage {
          setMessageRes(ErrorMessage.pending_state_error)
        }
      }
    }

    observe(viewModel.dialErrorEvent) { errorMessage ->
      (activity)?.let {
        it.showErrorFeedbackMessage {
          setMessageRes(errorMessage)
        }
      }
    }
  }

  private fun onClearAllClicked() {
    viewModel.onLeftDrawableClicked()
  }

  @SuppressLint("ClickableViewAccessibility")
  private fun initBackSpaceButton() {
    binding.run {
      backSpaceButton.setOnClickListener {
        // The length is checked before the digit is dropped, so the extra is cleared exactly when
        // the last remaining character is deleted.
        clearExtraPhoneNumber(binding.keyboardField.text)
        binding.keyboardField.dropLastDigit()
      }

      backSpaceButton.setOnTouchListener(object : View.OnTouchListener {
        // Holds the timestamp of the current press, or null while the button is not held.
        var backSpacePressedAt: Long? = null
        val backSpaceLongPressTimeout: Long = ViewConfiguration.getLongPressTimeout().toLong()

        // Drops one digit every 10 ms while the button stays pressed
        fun recursiveDropDigit() {
          val phoneNumberField = binding.keyboardField
          // Each step queues the next one, so digits are removed every 10 ms until the field is
          // empty or the press ends.
          phoneNumberField.postDelayedAction(10L) {
            dropPhoneNumberDigit(phoneNumberField.text)
            phoneNumberField.dropLastDigit()
            if (phoneNumberField.text.isNotEmpty() && backSpacePressedAt != null) {
              recursiveDropDigit()
            }
          }
        }

        override fun onTouch(v: View, event: MotionEvent): Boolean {
          when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> backSpacePressedAt = null
            MotionEvent.ACTION_DOWN -> {
              val actionTime = System.currentTimeMillis()
              backSpacePressedAt = actionTime
              v.postDelayedAction(backSpaceLongPressTimeout) {
                // A delayed callback runs only if the press that scheduled it is still the current
                // one. For example, press at 1000, release at 1200 and press again at 1300. The
                // callback from the first press finds 1300, not 1000, and does nothing.
                if (backSpacePressedAt == actionTime) {
                  recursiveDropDigit()
                }
              }
            }
          }
          // let the event pass through to `setOnClickListener` not to miss click events
          return false
        }
      })
    }
  }

  private fun dropPhoneNumberDigit(phoneNumber: String) {
    clearExtraPhoneNumber(phoneNumber)
  }

  private fun onMicroPermissionRationale() {
    displayMicroPermissionRationale()
  }

  private fun displayMicroPermissionRationale() {
    val context = requireContext()

    // The rationale text is formatted with the app name as its argument.
    val alertDialogMessage = getString(
      ErrorMessage.micro_permission_rationale,
      getString(ErrorMessage.app_name)
    )
    val positiveBtnTitle = getString(android.R.string.ok)
    // Tapping OK calls the view model's onAllowPermissionClicked.
    val positiveBtn = alertButton(
      text = positiveBtnTitle,
      action = viewModel::onAllowPermissionClicked
    )

    context.showAlertDialog(alertDialogMessage, positiveBtn)
  }

  private fun onPermissionDenied() {
    showPermissionDeniedMessage()
  }

  private fun showPermissionDeniedMessage() {
    showToastMessage(ErrorMessage.micro_permission_denied)
  }

  private fun clearExtraPhoneNumber(phoneNumber: String) {
    // The intent's EXTRA_PHONE_NUMBER is removed only when one character remains, which is just
    // before the field becomes empty.
    if (phoneNumber.length == 1) {
      if (requireActivity().intent?.hasExtra("EXTRA_PHONE_NUMBER") == true) {
        requireActivity().intent?.removeExtra("EXTRA_PHONE_NUMBER")
      }
    }
  }

  private fun setBackSpaceVisible(visible: Boolean) {
    // GONE is used, so the hidden button takes no layout space. The flag is updated together with
    // the visibility so the two always agree.
    binding.backSpaceButton.visibility = if (visible) View.VISIBLE else View.GONE
    backSpaceShown = visible
  }

  companion object
}

/*
 * Lets the user start a conversation in a full-screen bottom sheet that cannot be dismissed by
 * cancelling, in one of two modes: searching a directory or typing a phone number on a keypad. The
 * single input field and the switch button report to the view model. The view model pushes back
 * the search mode, the flag and ISO code, a formatted phone number, error events and a keyboard
 * flag. The mode observer keeps the pager page and the input field's setup in step with each
 * other. View state exists only between onCreateView and onDestroyView, and observers are attached
 * last in onViewCreated.
 */
package com.garrotia.messaging.start.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import com.garrotia.core.android.baseactivity.BaseActivity
import com.garrotia.core.android.extensions.observe
import com.garrotia.design.extensions.setupClickable
import com.garrotia.messaging.start.conversation.StartConversationViewModel.SearchMode
import unnamed.BaseBottomSheet
import unnamed.Drawables
import unnamed.ModalHeaderBinding
import unnamed.ModalStartConversationBinding
import unnamed.StartConversationPagerAdapter
import unnamed.Strings
import unnamed.ToolbarController
import unnamed.ToolbarHost
import unnamed.hideKeyboard
import unnamed.showErrorFeedbackMessage
import unnamed.showKeyboard

class StartConversationModal : BaseBottomSheet(
    isBottomSheetFullscreen = true,
    isBottomSheetAdaptiveFullscreen = false,
    isBottomSheetCancelable = false,
) , ToolbarHost {

    private val viewModel by viewModels<StartConversationViewModel>()
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var bindingOrNull: ModalStartConversationBinding? = null
    private val binding get() = bindingOrNull!!

    override val toolbarHost: ToolbarController?
        get() = (activity as? BaseActivity)?.toolbarController

    override val header: ModalHeaderBinding
        get() = binding.header

    override val unsetIndexValue: Int = -1

    private lateinit var pagerAdapter: StartConversationPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        bindingOrNull = ModalStartConversationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy while
        // the fragment itself lives on.
        bindingOrNull = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, so the view model can
        // re-evaluate the directory mode each time the sheet becomes active.
        viewModel.refreshDirectoryMode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(Strings.start_conversation_title))
        setupHeader()
        setupToolbar()
        pagerAdapter =
            StartConversationPagerAdapter(
                childFragmentManager,
                lifecycle,
                funnelId = arguments?.getString("EXTRA_FUNNEL_ID", ""),
            )
        binding.viewPager.adapter = pagerAdapter
        // Swiping is disabled so the page changes only through the mode observer's setCurrentItem
        // calls, which keeps the visible page matched to the search mode.
        binding.viewPager.isUserInputEnabled = false
        binding.run {
            inputFieldStartConversation.setUp()
            inputFieldStartConversation.addOnTextChangedListener { viewModel.onInputTyped(it) }
            switchModeButton.setupClickable()
            switchModeButton.setOnClickListener { viewModel.onClickOnSwitchButton() }
        }
        // ADJUST_PAN pans the window to keep the focused input visible instead of resizing the
        // layout.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Runs after the pager and input field are set up, so the first emitted values find every
        // view ready.
        attachObservers()
    }

    private fun attachObservers() {
        observe(viewModel.searchMode) { mode ->
            when (mode) {
                SearchMode.DIRECTORY -> showDirectory()
                SearchMode.KEYPAD -> showKeypad()
            }
        }
        observe(viewModel.state) { state ->
            binding.run {
                inputFieldStartConversation.setImageResource(state.countryFlag)
                inputFieldStartConversation.setCountryIsoCode(state.countryIsoCode)
            }
        }
        observe(viewModel.phoneNumber, binding.inputFieldStartConversation::replacePhoneNumber)
        observe(viewModel.events) { errorMessageId ->
            activity?.showErrorFeedbackMessage(binding.root) {
                setMessage(errorMessageId)
            }
        }
        // Focus is always requested, but the keyboard is shown only when the flag is true.
        observe(viewModel.directoryModeEnabled) { shouldShowKeyboard ->
            if (shouldShowKeyboard) binding.inputFieldStartConversation.showKeyboard()
            binding.inputFieldStartConversation.requestFocus()
        }
    }

    private fun showDirectory() {
        binding.run {
            // Restores the saved directory query and moves the cursor to its end; a null query
            // becomes empty text.
            inputFieldStartConversation.setText(viewModel.searchInput.value ?: "")
            inputFieldStartConversation.setSelection(inputFieldStartConversation.text.length)
            // Page 0 holds the directory and page 1 the keypad; false skips the page animation.
            // The button tag names the mode the button switches to.
            viewPager.setCurrentItem(0, false)
            switchModeButton.tag = "KEYPAD"
            switchModeButton.setLabel(getString(Strings.keypad))
            switchModeButton.setIcon(Drawables.ic_keypad)
            inputFieldStartConversation.setHint(getString(Strings.search_directory_hint))
            inputFieldStartConversation.setTextMode()
            inputFieldStartConversation.setImageResource(Drawables.ic_search)
            // The left icon is a search glyph here, so the country-flag click from keypad mode is
            // removed.
            inputFieldStartConversation.setLeftDrawableClickListener(null)
            inputFieldStartConversation.showKeyboard()
        }
    }

    private fun showKeypad() {
        binding.run {
            inputFieldStartConversation.hideKeyboard()
            viewPager.setCurrentItem(1, false)
            switchModeButton.tag = "DIRECTORY"
            switchModeButton.setLabel(getString(Strings.directory))
            switchModeButton.setIcon(Drawables.ic_directory)
            inputFieldStartConversation.setHint(getString(Strings.phone_number_hint))
            inputFieldStartConversation.setPhoneMode()
            inputFieldStartConversation.setLeftDrawableClickListener { viewModel.onCountryFlagClicked() }
            // The keypad text is restored after setPhoneMode, so the field is already in phone
            // mode when the text is applied.
            inputFieldStartConversation.setText(viewModel.keypadInput.value ?: "")
        }
    }

    companion object
}

/*
 * Hosts the keypad step of starting a conversation. It reads the typed input and the selected
 * country from the parent fragment's view model and passes them, with the funnel id, to its own
 * keypad view model when send is clicked. Input changes flow from the parent view model into the
 * keypad view model, and the keypad view model's continueEnabled state switches the send button on
 * or off.
 */
package com.garrotia.messaging.start.conversation.keypad

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.garrotia.core.android.extensions.observe
import com.garrotia.design.input.keyboardfield.KeyboardField
import com.garrotia.messaging.R
import com.garrotia.messaging.start.conversation.StartConversationViewModel
import unnamed.BaseFragment
import unnamed.FragmentStartConversationKeypadBinding

/**
 * funnelId comes in through the constructor and is passed unchanged with every send click.
 */
public class StartConversationKeypadFragment(
    private val funnelId: String,
) :
    BaseFragment<FragmentStartConversationKeypadBinding>(FragmentStartConversationKeypadBinding::inflate) {

    // -----------------------------------------------------------------------------------------------------------------
    // region ViewModels
    // -----------------------------------------------------------------------------------------------------------------

    private val keypadViewModel: StartConversationKeypadViewModel by viewModels()

    /**
     * Scoped to the parent fragment, so this is the same instance the parent holds;
     * requireParentFragment throws if this fragment is not nested in another fragment.
     */
    private val parentViewModel: StartConversationViewModel by viewModels(ownerProducer = { requireParentFragment() })

    // endregion ViewModels

    // -----------------------------------------------------------------------------------------------------------------
    // region Events
    // -----------------------------------------------------------------------------------------------------------------

    private fun onSendClicked(view: View) {
        // Both values are read at click time; with no selected country the iso code passed is
        // null.
        keypadViewModel.onContinueClicked(
            input = parentViewModel.keypadInput.value,
            countryIsoCode = parentViewModel.selectedCountry.value?.isoCode,
            funnelId = funnelId,
        )
    }

    // endregion Events

    // -----------------------------------------------------------------------------------------------------------------
    // region Lifecycle
    // -----------------------------------------------------------------------------------------------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every step is null-safe, so if the parent has no view, no keyboard field or no format
        // setting, the keypad keeps its own setting.
        parentFragment?.view?.findViewById<KeyboardField>(R.id.keyboard_field)?.autoFormatPhoneNumber?.let {
            binding.keypad.setAutoFormatPhoneNumber(it)
        }

        // Views
        binding.sendButton.setOnClickListener { onSendClicked(it) }

        // ViewModel
        observe(keypadViewModel.continueEnabled) { binding.sendButton.isEnabled = it }

        // Each keypad input value emitted by the parent view model is forwarded to the keypad view
        // model.
        observe(parentViewModel.keypadInput, keypadViewModel::onInputChanged)

    }

    // endregion Lifecycle
}

/*
 * An abstract fragment for adding people to an ongoing call, using either a searchable list of
 * people or a dialer with a phone-number field. Subclasses supply the view model and three hooks.
 * onViewCreated wires up the input, the buttons and the list adapter, then attaches observers
 * before telling the view model the view is ready. The view model's streams drive the layout mode,
 * country, number, results, errors and button states, while typing and clicks flow back to the
 * view model.
 */
package com.garrotia.incall.incallpeople

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.garrotia.core.android.extensions.observeInFragment
import com.garrotia.design.extensions.setRippleBackground
import com.garrotia.incall.incallpeople.InCallPeopleViewModel.InCallPeopleMode
import com.garrotia.people.search.result.PeopleSearchAdapter
import unnamed.BaseBindingFragment
import unnamed.FragmentInCallPeopleBinding
import unnamed.HeaderItemDecoration
import unnamed.People
import unnamed.ViewBase
import unnamed.addDividerDecoration
import unnamed.hideKeyboard
import unnamed.showErrorFeedbackMessage
import unnamed.R as DR

abstract class InCallPeopleFragment : BaseBindingFragment<FragmentInCallPeopleBinding>(FragmentInCallPeopleBinding::inflate) {

    internal abstract val viewModel: InCallPeopleViewModel
    private lateinit var adapter: PeopleSearchAdapter

    /**
     * Both are cleared before calling super, so the RecyclerView lets go of an adapter that is
     * bound to this view's lifecycle scope.
     */
    override fun onDestroyView() {
        binding.directoryRecyclerView.adapter = null
        binding.directoryRecyclerView.layoutManager = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subclass hooks run before any other wiring, so they see the binding in its inflated
        // state.
        setupViews()
        setupInputs()

        // The dialer copies the input field's formatting setting, so digits entered either way are
        // formatted alike.
        binding.dialer.setAutoFormatPhoneNumber(binding.inputFieldAddToCall.autoFormatPhoneNumber)
        with(binding.inputFieldAddToCall) {
            resetFormatTextWatcher()
            onTextChanged(viewModel::onInputTyped)
        }
        binding.buttonCall.setOnClickListener {
            viewModel.onAddPeopleClicked()
        }
        binding.ivKeypad.setRippleBackground()
        binding.ivKeypad.setOnClickListener {
            viewModel.switchMode()
        }
        // A new adapter is built for each view, tied to the view lifecycle scope. It must be
        // assigned before attachObservers, because observers call submitList on this lateinit
        // field, and touching it earlier throws UninitializedPropertyAccessException.
        adapter = PeopleSearchAdapter(
            lifecycleScope = viewLifecycleOwner.lifecycleScope,
            onPeopleClickedListener = ::onPeopleClicked,
        )
        with(binding.directoryRecyclerView) {
            adapter = this@InCallPeopleFragment.adapter
            setNestedScrollingEnabled(true)
            addDividerDecoration(DR.drawable.list_divider)
            // The header decoration asks the adapter which positions are headers.
            addItemDecoration(HeaderItemDecoration(binding.directoryRecyclerView, this@InCallPeopleFragment.adapter::isHeaderPosition))
        }

        // Observers are in place before onViewReady, so whatever the view model publishes in
        // response is rendered.
        attachObservers()
        viewModel.onViewReady()
    }

    private fun attachObservers() = with(viewModel) {
        observeInFragment(selectedCountry) {
            binding.inputFieldAddToCall.setImageResource(it.flagIconDrawable)
            binding.inputFieldAddToCall.setCountryIsoCode(it.countryIsoCode)
        }
        observeInFragment(phoneNumber, binding.inputFieldAddToCall::replacePhoneNumber)
        observeInFragment(submitState) {
            binding.buttonCall.isEnabled = it.isOkButtonActive
            binding.tvCallLabel.isEnabled = it.displayBackToPeopleButton
        }
        // The message is asserted non-null, so a null emission throws NullPointerException. The
        // feedback is shown in the root's parent.
        observeInFragment(messageEvent) { nullableMessage ->
            showErrorFeedbackMessage(binding.root.parent as ViewGroup) {
                setMessageRes(nullableMessage!!)
            }
        }

        observeInFragment(contacts) { items: List<ViewBase>? ->
            // Search results are only shown while the dialer is hidden
            if (binding.dialer.isVisible) return@observeInFragment
            // A null list is treated as empty, which clears any shown results.
            when {
                items != null -> submitItems(items)
                else -> submitItems(emptyList())
            }
        }
        observeInFragment(mode) { mode ->
            binding.inputFieldAddToCall.setText("")
            when (mode) {
                InCallPeopleMode.ADD_PEOPLE -> showKeypadLayout()
                InCallPeopleMode.ADD_PHONE_NUMBER -> showDirectoryLayout()
                else -> null
            }
        }
        observeInFragment(viewState) {
            // With no state, the dialer icon is shown. With a contact, the contact icon is shown.
            // Otherwise the country flag and dial code are set. The text is written without the
            // watcher, so it is not echoed back into onInputTyped.
            binding.inputFieldAddToCall.also { inputField ->
                if (it != null) {
                    val contact = it.contact
                    if (contact != null) {
                        inputField.setImageResource(DR.drawable.ic_contact)
                    } else {
                        inputField.setCountry(
                            it.flagIconDrawable,
                            it.countryIsoCode,
                            it.dialCode,
                        )
                    }
                    inputField.setTextWithoutTextWatch(it.inputText)
                } else {
                    inputField.setImageResource(DR.drawable.ic_call_simple_dialer)
                }
            }
        }

        observeInFragment(inputErrorState) {
            // When the error is visible, the list is swapped for the empty-state view. Its title
            // embeds the search input.
            binding.directoryRecyclerView.isVisible = !it.isVisible
            binding.emptyState.isVisible = it.isVisible
            binding.emptyState.setTitle(
                getString(
                    DR.string.search_empty_title,
                    it.searchInput,
                ),
            )
        }
        observeInFragment(viewStateUpdated) {
            binding.inputFieldAddToCall.hideKeyboard()
        }
        observeInFragment(dismissEvent) {
            // One boolean toggles both buttons together, covering both enabled and clickable.
            setFirstButtonEnabled(it)
            setSecondButtonEnabled(it)
        }
        observeInFragment(loadingEvent) {
            setLoadingVisible(it)
        }
    }

    private fun setFirstButtonEnabled(enable: Boolean) {
        binding.buttonCall.apply {
            isEnabled = enable
            isClickable = enable
        }
    }

    private fun setSecondButtonEnabled(enable: Boolean) {
        binding.tvCallLabel.apply {
            isEnabled = enable
            isClickable = enable
        }
    }

    private fun onPeopleClicked(people: People) {
        viewModel.onPeopleClicked(people)
    }

    /**
     * Shows the results list, hides the dialer, puts the field in search mode and removes the flag
     * click. The tag string records which layout is active.
     */
    private fun showKeypadLayout() {
        adapter.submitList(emptyList())
        binding.ivKeypad.apply {
            tag = "KEYPAD"
            label = getString(DR.string.in_call_people_directory)
            setIconResource(DR.drawable.ic_in_call_directory)
        }
        binding.directoryRecyclerView.isVisible = true
        binding.dialer.isVisible = false

        binding.inputFieldAddToCall.apply {
            hint = getString(DR.string.in_call_people_enter_a_number)
            setSearchMode()
            setImageResource(DR.drawable.ic_call_simple_dialer)
            setLeftDrawableClickListener(null)
        }
    }

    /**
     * Shows the dialer and makes the list invisible, which keeps its space, unlike gone. Because
     * the dialer is then visible, the contacts observer ignores new results. The flag icon now
     * opens country selection through the view model.
     */
    private fun showDirectoryLayout() {
        adapter.submitList(emptyList())
        binding.ivKeypad.apply {
            tag = "DIRECTORY"
            label = getString(DR.string.in_call_people_keypad)
            setIconResource(DR.drawable.ic_in_call_keypad)
        }
        viewModel.onKeypadDisplayed()
        binding.dialer.isVisible = true
        binding.directoryRecyclerView.isInvisible = true
        binding.inputFieldAddToCall.hideKeyboard()
        binding.inputFieldAddToCall.also { inputField ->
            inputField.hint = getString(DR.string.search_by)
            inputField.setPhoneNumberMode()
            inputField.setLeftDrawableClickListener {
                viewModel.onCountryFlagClicked()
            }
        }
    }

    /**
     * The list is replaced wholesale, so an empty list clears it.
     */
    private fun submitItems(items: List<ViewBase>) {
        adapter.submitList(items)
    }

    internal abstract fun setupViews()

    internal abstract fun setupInputs()

    /**
     * Called with each value from loadingEvent.
     */
    internal abstract fun setLoadingVisible(show: Boolean)

    companion object
}

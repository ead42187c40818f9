/*
 * Shows a contact's phone numbers as a list inside a bottom-sheet modal and forwards taps to
 * PeoplePhoneNumberViewModel. onViewCreated styles the close button, wires the adapter to the
 * RecyclerView and subscribes the adapter to the view model's number list. Only after that does it
 * hand the fragment arguments to the view model.
 */
package com.garrotia.people.contact.modal

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrotia.core.android.extensions.observeInFragment
import com.garrotia.core.android.modal.ModalAdapter
import unnamed.BaseBindingFragment
import unnamed.DrawableRes
import unnamed.FragmentPeoplePhoneNumbersBinding
import unnamed.addDividerDecoration
import unnamed.findBottomSheet

class PeoplePhoneNumberFragment :
    BaseBindingFragment<FragmentPeoplePhoneNumbersBinding>(FragmentPeoplePhoneNumbersBinding::inflate) {

    private val viewModel: PeoplePhoneNumberViewModel by viewModels()

    private lateinit var adapter: ModalAdapter

    private fun configureModal(isFirstFragmentInModal: Boolean) {
        // When no bottom sheet is found, the close button is left untouched.
        findBottomSheet()?.run {
            if (isFirstFragmentInModal) {
                setCloseButtonIcon(DrawableRes.firstModalIcon)
            } else {
                setCloseButtonIcon(DrawableRes.nestedModalIcon)
            }

            showCloseButton()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key fall back to false, which selects the nested-modal
        // icon.
        configureModal(arguments?.getBoolean("EXTRA_FIRST_FRAGMENT_IN_MODAL") ?: false)
        // Each tapped item's number is passed to the view model.
        adapter = ModalAdapter(false) {
            viewModel.onPhoneNumberSelected(it.number)
        }

        with(binding.phoneNumberList) {
            adapter = this@PeoplePhoneNumberFragment.adapter
            layoutManager = LinearLayoutManager(this@PeoplePhoneNumberFragment.context)
            addDividerDecoration(DrawableRes.listDivider)
        }
        // Subscribing before onViewCreated(arguments) keeps the adapter listening by the time
        // loading starts.
        observeInFragment(viewModel.getPhoneNumbers(), adapter::submitList)
        viewModel.onViewCreated(arguments)
    }

}

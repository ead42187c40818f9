/*
 * Shows a list of contacts, with loading and error states, driven by ContactViewModel.
 * onViewCreated starts the loading view, builds the adapter and observers, attaches the adapter to
 * the list, then asks the view model to load. Contact emissions fill the adapter and reveal the
 * list, while error emissions show feedback messages or swap the list for the error view. Taps on
 * call, contact and SMS in each row go to the view model.
 */
package com.garrotia.people.contact

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garrotia.core.android.extensions.observe
import com.garrotia.people.common.adapter.PeopleAdapter
import unnamed.BaseFragment
import com.garrotia.people.edition.component.ContactItem
import unnamed.Dimens
import unnamed.ErrorMessage
import unnamed.FragmentContactBinding
import unnamed.People
import unnamed.ScrollableView
import unnamed.applyItemSpacing
import unnamed.showErrorFeedbackMessage
import unnamed.showInfoFeedbackMessage
import unnamed.getString

class ContactFragment : BaseFragment<FragmentContactBinding>(FragmentContactBinding::inflate), ScrollableView {

    /**
     * Set only in initObserver, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: PeopleAdapter

    private val viewModel: ContactViewModel by viewModels()

    private fun initObserver() {
        val scope = viewLifecycleOwner.lifecycleScope

        // The call and contact callbacks skip null people, while the SMS callback passes its
        // values on unchanged.
        adapter = PeopleAdapter(
            scope,
            { people -> people?.let { onCallButtonClicked(it) } },
            { people -> people?.let { onContactClicked(it) } },
            { people, isSmsCapable -> onSmsButtonClicked(people, isSmsCapable) }
        )

        observe(viewModel.contacts()) { contacts -> showContacts(contacts) }

        observe(viewModel.errorEvent()) { error ->
            if (error) activity?.showErrorFeedbackMessage { messageRes(ErrorMessage.genericError) }
        }

        observe(viewModel.errorMessageRes()) { error ->
            showErrorFeedbackMessage { messageRes(error) }
        }

        observe(viewModel.actionErrorEvent()) { error ->
            if (error) activity?.showErrorFeedbackMessage { messageRes(ErrorMessage.actionError) }
        }

        observe(viewModel.errorViewVisibility()) { visibility ->
            binding.errorView.visibility = visibility

            // Runs for every visibility value, so loading ends even when the error view is hidden.
            hideLoading()

            // The list is hidden while the error view is shown
            if (visibility == View.VISIBLE) binding.contactsContainer.visibility = View.GONE
        }
    }

    private fun onSmsButtonClicked(people: People, isSmsCapable: Boolean) {
        // A row that reports no SMS support gets an info message instead of reaching the view
        // model.
        if (isSmsCapable) viewModel.onSmsClicked(people)
        else showInfoFeedbackMessage { message(getString(ErrorMessage.smsNotSupported)) }
    }

    private fun showContacts(contacts: List<ContactItem>) {
        adapter.submitList(contacts)
        hideLoading()
        binding.contactsContainer.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.loadingView.o()
        binding.loadingView.visibility = View.GONE
    }

    override fun onDestroyView() {
        // The list drops its adapter and layout manager with the view, and the next onViewCreated
        // builds a new adapter.
        binding.contactsRecyclerview.adapter = null
        binding.contactsRecyclerview.layoutManager = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.loadingView.n()

        // Must run before the adapter is attached below, because that is where the lateinit
        // adapter is created.
        initObserver()

        with(binding.contactsRecyclerview) {
            adapter = this@ContactFragment.adapter
            applyItemSpacing(Dimens.itemSpacing)
        }

        // Called last, once the observers are registered and the adapter is attached.
        viewModel.loadContacts()
    }

    private fun onCallButtonClicked(people: People) {
        viewModel.onCallClicked(people)
    }

    override fun scrollListToTop() {
        onViewBound { binding.contactsRecyclerview.D1(0) }
    }

    private fun onContactClicked(people: People) {
        viewModel.onContactClicked(people)
    }
}

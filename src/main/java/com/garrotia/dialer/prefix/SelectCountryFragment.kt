/*
 * Country picker screen shown inside a bottom-sheet modal. It reads its arguments, sets the modal
 * header and the search bar, and builds the adapter with callbacks that send the chosen ISO code
 * to the view model. It observes the country list, the search term and the not-found signal, and
 * switches between the list and the empty state. The view model is started last, after the
 * observers and the adapter are in place.
 */
package com.garrotia.dialer.prefix

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.garrotia.core.android.extensions.observe
import com.garrotia.dialer.R
import com.garrotia.dialer.databinding.FragmentSelectCountryBinding
import com.garrotia.design.modal.BottomSheetModal
import unnamed.Country
import unnamed.CountryMenuMapper
import unnamed.ViewBindingFragment
import unnamed.hideKeyboard
import unnamed.setUp
import unnamed.showErrorFeedbackMessage

class SelectCountryFragment : ViewBindingFragment<FragmentSelectCountryBinding>(
    bindingInflater = FragmentSelectCountryBinding::inflate
) {

    /**
     * Must be assigned before onViewCreated runs, because the adapter is built from it there.
     */
    lateinit var mapper: CountryMenuMapper

    private val viewModel: SelectCountryViewModel by viewModels()

    private lateinit var countryAdapter: SelectCountryAdapter

    override fun onDestroyView() {
        // The adapter field lives on the fragment, longer than the view. Detaching it here keeps
        // the RecyclerView from staying linked to it after the view is destroyed.
        binding.recyclerViewBottomSheet.adapter = null
        binding.recyclerViewBottomSheet.layoutManager = null
        hideKeyboard(requireActivity())
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If arguments or the key are missing, this is false, so the set-as-default menu is
        // hidden.
        val displayMenu =
            arguments?.getBoolean("EXTRA_DISPLAY_SET_AS_DEFAULT_MENU") ?: false
        updateModalHeader(
            arguments?.getBoolean("EXTRA_FIRST_FRAGMENT_IN_MODAL") ?: false
        )

        binding.searchBar.requestFocus()
        (parentFragment as? BottomSheetModal)?.expand()

        binding.searchBar.setOnSearchListener { phrase ->
            viewModel.onSearch(phrase)
        }
        binding.searchBar.setHint(getString(R.string.select_country_search_hint))
        binding.emptyState.setDescription(getString(R.string.select_country_search_empty_state_description))
        binding.emptyState.setIllustration(R.drawable.illustration_find_country)

        countryAdapter = SelectCountryAdapter(
            mapper = mapper,
            shouldDisplayMenu = displayMenu,
            callback = {
                viewModel.onCountrySelected(it.isoCode)
            },
            setAsDefaultCallback = {
                viewModel.onCountrySelectedAsDefault(it.isoCode)
            }
        )

        // A new list always shows the list and hides the empty state. A search term emission does
        // the reverse, so the last emission decides which one is visible.
        observe(viewModel.countries) { countries ->
            showCountries(countries)
        }
        observe(viewModel.searchTerm) { term ->
            showEmptyState(term)
        }
        // Any not-found event shows the same generic error message.
        observe(viewModel.countryNotFound) {
            displayError()
        }

        binding.recyclerViewBottomSheet.adapter = countryAdapter
        binding.recyclerViewBottomSheet.setUp(R.drawable.divider)
        // The arguments go to the view model after the observers are set, so its first results
        // reach this view.
        viewModel.onViewCreated(arguments)
    }

    private fun showCountries(
        countries: List<Country>
    ) {
        countryAdapter.submitList(countries)
        binding.recyclerViewBottomSheet.visibility = View.VISIBLE
        binding.emptyState.visibility = View.GONE
    }

    private fun showEmptyState(searchedTerm: String) {
        binding.emptyState.setTitle(
            getString(R.string.select_country_select_empty_state_title, searchedTerm)
        )
        binding.recyclerViewBottomSheet.visibility = View.GONE
        binding.emptyState.visibility = View.VISIBLE
    }

    private fun updateModalHeader(isFirstFragmentInModal: Boolean) {
        (parentFragment as? BottomSheetModal)?.apply {
            // The first screen in the modal shows a close icon; a screen pushed on top shows a
            // back icon.
            if (isFirstFragmentInModal) {
                setHeaderIcon(R.drawable.ic_close)
            } else {
                setHeaderIcon(R.drawable.ic_back)
            }
            showHeader()
            setHeaderTitle(getString(R.string.select_country_header_text))
        }
    }

    private fun displayError() {
        showErrorFeedbackMessage {
            setMessage(R.string.error_generic)
        }
    }
}

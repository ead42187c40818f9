/*
 * A view model for choosing a country that loads countries from a repository, maps each to a view
 * state flagged as selected and/or default, and publishes the list in a state flow. A search
 * re-queries with the ISO code remembered from the last successful load, so fetchCountries must
 * run first for searches to mark a selected item. Setting a default raises a loading flag on the
 * matching item around the repository call. On success it reports the code to a
 * CountryCodeListener through the router and pops the back stack; on failure it emits an error
 * string resource.
 */
package com.garrotia.startconversation.prefix

import com.garrotia.navigation.IRouter
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrotia.R
import unnamed.CoroutineDispatchers
import unnamed.CountryRepository
import unnamed.CountryViewState
import unnamed.CountryCodeListener
import unnamed.DefaultCountryRepository
import unnamed.SelectableEntityMapper

class SelectCountryViewModel(
    private val getCountriesUseCase: CountryRepository,
    private val setDefaultCountriesUseCase: DefaultCountryRepository,
    private val countryMapper: SelectableEntityMapper,
    private val router: IRouter,
    private val dispatchers: CoroutineDispatchers
) : ViewModel() {
    private val mutableCountries = MutableStateFlow(listOf<CountryViewState>())
    val countries: MutableStateFlow<List<CountryViewState>> = mutableCountries

    /**
     * With one extra buffer slot and DROP_OLDEST, emit never suspends, and a slow collector sees
     * only the newest error id.
     */
    private val mutableErrors =
        MutableSharedFlow<Int>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val errors: SharedFlow<Int> = mutableErrors

    /**
     * Only fetchCountries sets this, and only when the repository returns a list. onSearch both
     * passes it to the query and compares items against it.
     */
    private var currentCountryIsoCode: String? = null

    private fun onCountrySelected(selectedCountryIsoCode: String) {
        // The listener is notified before the screen is popped, so it receives the code while this
        // route is still on the back stack.
        router.withDelegate<CountryCodeListener> {
            it.onCountrySelected(selectedCountryIsoCode)
        }
        router.popBackStack()
    }

    fun fetchCountries(countryIsoCode: String?) {
        viewModelScope.launch(dispatchers.io) {
            // A null result leaves both the shown list and the remembered code untouched.
            getCountriesUseCase.loadCountry(countryIsoCode)?.let { countryList ->
                currentCountryIsoCode = countryList.selectedCountryIsoCode
                mutableCountries.emit(countryList.countries.map { country ->
                    countryMapper.createSelectionItem(
                        country,
                        country.isoCode == currentCountryIsoCode,
                        country.isoCode == countryList.defaultCountryCode
                    )
                })
            }
        }
    }

    fun onCountrySelectedAsDefault(isoCode: String) {
        viewModelScope.launch(dispatchers.io) {
            // For example, with the items [ES, FR] and isoCode FR, only FR shows loading until the
            // repository answers.
            updateCountriesLoading(isoCode, true)
            val result = setDefaultCountriesUseCase.setDefaultCountry(isoCode)
            updateCountriesLoading(isoCode, false)
            // When the call returns false, the screen stays open and the error is reported instead
            // of navigating.
            if (result) {
                onCountrySelected(isoCode)
            } else {
                mutableErrors.emit(R.string.error_message)
            }
        }
    }

    fun onSearch(search: String) {
        viewModelScope.launch(dispatchers.io) {
            getCountriesUseCase.searchCountries(currentCountryIsoCode, search)
                ?.let { countryList ->
                    mutableCountries.emit(countryList.countries.map { country ->
                        countryMapper.createSelectionItem(
                            country,
                            country.isoCode == currentCountryIsoCode,
                            country.isoCode == countryList.defaultCountryCode
                        )
                    })
                }
        }
    }

    fun onSelectCountry(selectedCountryIsoCode: String) {
        // No dispatcher is given, so this runs on viewModelScope's main dispatcher, where router
        // navigation happens.
        viewModelScope.launch {
            onCountrySelected(selectedCountryIsoCode)
        }
    }

    private fun updateCountryState(
        isoCode: String?,
        isLoading: Boolean,
        country: CountryViewState
    ) =
        if (country.isoCode == isoCode) {
            // The copy gives a new instance, so the state flow sees a changed list rather than an
            // equal one.
            country.copy(isLoading = isLoading)
        } else country


    private fun updateCountriesLoading(isoCode: String?, isLoading: Boolean) {
        // The update works on a copy of the list and retries if another emit lands between its
        // read and its write.
        mutableCountries.update { items ->
            val updatedItems = items.toMutableList()
            updatedItems.replaceAll { updateCountryState(isoCode, isLoading, it) }
            updatedItems
        }
    }

}

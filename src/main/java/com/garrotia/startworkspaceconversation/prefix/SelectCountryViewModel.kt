/*
 * Keeps the country list for a country-picker screen, loaded and filtered through
 * GetCountriesUseCase and mapped into CountryItem rows flagged as selected or default.
 * fetchCountries stores the selected ISO code that later searches reuse, so it should run before
 * onSearch. Setting a default marks that row as loading around the call, then either hands the
 * code to the router or emits an error string resource. Most work runs on the io dispatcher inside
 * viewModelScope.
 */
package com.garrotia.startworkspaceconversation.prefix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.CoroutineDispatchers
import unnamed.CountryItem
import unnamed.CountryMapper
import unnamed.GetCountriesUseCase
import unnamed.R
import unnamed.SetDefaultCountriesUseCase

internal class SelectCountryViewModel(
        private val getCountriesUseCase: GetCountriesUseCase,
        private val setDefaultCountriesUseCase: SetDefaultCountriesUseCase,
        private val countryMapper: CountryMapper,
        private val router: IRouter,
        private val dispatchers: CoroutineDispatchers,
) : ViewModel() {
    /**
     * Fetch and search replace the whole list, while updateCountries swaps in copies of single
     * rows.
     */
    private val _countries = MutableStateFlow<List<CountryItem>>(emptyList())
    val countries: MutableStateFlow<List<CountryItem>> = _countries

    /**
     * One extra slot with DROP_OLDEST means emit never suspends, and only the newest error waits
     * if nobody is collecting.
     */
    private val _errors = MutableSharedFlow<Int>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val errors: SharedFlow<Int> = _errors


    /**
     * Written only by fetchCountries and null until it returns a result, so an earlier search
     * flags no row as selected.
     */
    private var selectedIsoCode: String? = null

    fun fetchCountries(countryIsoCode: String?) {
        viewModelScope.launch(dispatchers.io) {
            // A null result leaves both the list and selectedIsoCode unchanged.
            getCountriesUseCase.getCountries(countryIsoCode)?.let {
                selectedIsoCode = it.selectedIsoCode
                _countries.emit(it.countries.map { country ->
                    countryMapper.map(country, country.isoCode == selectedIsoCode, country.isoCode == it.defaultIsoCode)
                })
            }
        }
    }

    fun onCountrySelectedAsDefault(isoCode: String) {
        viewModelScope.launch(dispatchers.io) {
            // Rows only change if the list already holds this code, and the flag clears before
            // navigating or reporting the error.
            updateCountries(isoCode, isLoading = true)
            val isDefaultSet = setDefaultCountriesUseCase.setDefault(isoCode)
            updateCountries(isoCode, isLoading = false)
            if (isDefaultSet) {
                onCountrySelected(isoCode)
            } else {
                _errors.emit(R.string.generic_error)
            }
        }
    }

    fun onSearch(search: String) {
        viewModelScope.launch(dispatchers.io) {
            // Rows are flagged against the stored code, but the default flag comes from the search
            // result.
            getCountriesUseCase.searchCountries(selectedIsoCode, search)?.let {
                _countries.emit(it.countries.map { country ->
                    countryMapper.map(country, country.isoCode == selectedIsoCode, country.isoCode == it.defaultIsoCode)
                })
            }
        }
    }

    fun onSelectCountry(selectedCountryIsoCode: String) {
        // No dispatcher is given, so this runs on viewModelScope's own dispatcher rather than io.
        viewModelScope.launch { onCountrySelected(selectedCountryIsoCode) }
    }

    // Sets the loading flag on the country matching isoCode, leaving the others unchanged.
    private fun updateCountries(
            isoCode: String,
            isLoading: Boolean,
    ) {
        _countries.update { currentCountries ->
            currentCountries.toMutableList().apply {
                replaceAll { country ->
                    if (country.isoCode == isoCode) country.copy(isLoading = isLoading)
                    else country
                }
            }
        }
    }

    private fun onCountrySelected(selectedCountryIsoCode: String) {
        // Sends the code to the router before closing this screen.
        router.navigate { it.selectCountry(selectedCountryIsoCode) }
        router.close()
    }
}

/*
 * Connects a country-selection screen to its controller and presenter. User events launch
 * coroutines on the io dispatcher that call the controller, while the presenter, attached in init
 * and detached in onCleared, calls back through SelectCountryView to publish state into LiveData.
 * The selected code that later searches use comes only from the latest showCountries callback.
 */
package com.garrotia.dialer.prefix

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrotia.AppDispatchers
import com.garrotia.entity.Country
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class SelectCountryViewModel(
    private val dispatchers: AppDispatchers,
    private val controller: CountryPrefixController,
    private val presenter: SelectCountryPresenterContract
) : ViewModel(), SelectCountryView {

    val countries = MutableLiveData<List<Country>>()
    val searchTerm = MutableLiveData<String>()
    val countryNotFound = MutableLiveData<Boolean>()

    private var selectedCountryCode: String? = null
    internal val selectedCountry: String?
        get() = selectedCountryCode

    internal fun onCountrySelected(selectedCountry: String): Job =
        viewModelScope.launch(dispatchers.io) {
            controller.selectCountry(selectedCountry)
        }

    internal fun onCountrySelectedAsDefault(isoCode: String): Job =
        viewModelScope.launch(dispatchers.io) {
            controller.selectCountryAsDefault(isoCode)
        }

    internal fun onSearch(search: String): Job =
        viewModelScope.launch(dispatchers.io) { controller.searchCountries(selectedCountry, search) }

    internal fun onViewCreated(extras: Bundle?): Job =
        viewModelScope.launch(dispatchers.io) {
            // A null bundle or a missing key hands null to the controller.
            controller.restoreSelectedCountry(extras?.getString("EXTRA_COUNTRY_ISO_CODE"))
        }

    init {
        presenter.attach(this)
    }

    /**
     * LiveData.value must be set on the main thread, so presenter callbacks reaching these methods
     * have to run there.
     */
    override fun showCountryNotFound() {
        countryNotFound.value = true
    }

    override fun showSearchTerm(searchedTerm: String) {
        this.searchTerm.value = searchedTerm
    }

    override fun showCountries(countries: List<Country>, selectedCountry: String?) {
        // The code is stored before the list is published, so observers reacting to countries
        // already see a matching selectedCountry.
        selectedCountryCode = selectedCountry
        this.countries.value = countries
    }

    override fun onCleared() {
        presenter.detach()
    }
}

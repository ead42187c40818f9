/*
 * Carries out country-prefix actions by passing them on to the country use cases and the router.
 * The fetch and search methods return nothing here; they only start the use case with the selected
 * ISO code and the term. Picking a country tells the router's listeners first and then goes back.
 */
package com.garrotia.dialer.prefix

import com.garrotia.navigation.IRouter
import unnamed.CountryPrefixController
import unnamed.GetCountriesUseCase
import unnamed.SetDefaultCountriesUseCase

class SelectCountryController(
    private val router: IRouter,
    private val getCountriesUseCase: GetCountriesUseCase,
    private val setDefaultCountriesUseCase: SetDefaultCountriesUseCase
) : CountryPrefixController {

    override suspend fun setDefaultCountry(isoCode: String) {
        setDefaultCountriesUseCase.execute(isoCode)
    }

    override suspend fun searchCountries(selectedCountryIso: String, term: String) {
        getCountriesUseCase.searchCountries(selectedCountryIso, term)
    }

    override suspend fun getCountries(selectedCountryIso: String) {
        getCountriesUseCase.getCountries(selectedCountryIso)
    }

    override suspend fun onCountrySelected(countryIsoCode: String) {
        // Listeners get the chosen code before the screen is left, so whoever opened this screen
        // can update before it shows again.
        router.notifyListeners { it.setSelectedCountry(countryIsoCode) }
        router.goBack()
    }
}

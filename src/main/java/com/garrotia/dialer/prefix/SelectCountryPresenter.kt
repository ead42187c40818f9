/*
 * Turns interactor results into view updates and navigation. It maps country models into view
 * items flagged as selected or default, returns a chosen code through the router before going
 * back, and passes close and no-results requests straight on. Each view call is skipped when no
 * view is attached.
 */
package com.garrotia.dialer.prefix

import com.garrotia.navigation.IRouter
import unnamed.CountryMapper
import unnamed.CountryModel
import unnamed.SelectCountryView

class SelectCountryPresenter(
    private val countryMapper: CountryMapper,
    private val router: IRouter
) : SelectCountryPresenterContract {
    /**
     * This stays null until a view attaches itself.
     */
    override var view: SelectCountryView? = null
    override fun saveDefaultCountryAndClose(countryIsoCode: String) {
        // The result is sent before navigating back.
        router.sendResult {
            it.onCountrySelected(countryIsoCode)
        }
        router.goBack()
    }

    override fun showCountries(
        countries: List<CountryModel>,
        selectedCountryIsoCode: String?,
        defaultCountryIsoCode: String?
    ) {
        // A country can be flagged as both selected and default when the two codes are equal.
        view?.displayCountries(
            countries = countries.map { country ->
                countryMapper.map(
                    country,
                    isSelected = country.isoCode == selectedCountryIsoCode,
                    isDefault = country.isoCode == defaultCountryIsoCode
                )
            },
            defaultIsoCode = selectedCountryIsoCode
        )
    }

    override fun closeView() {
        view?.close()
    }

    override fun showNoResults(searchedTerm: String) {
        view?.showNoResults(searchedTerm)
    }
}

/*
 * Handles country-prefix selection for the current user: it loads a locale-aware country list,
 * filters that list by a search term, and saves a chosen default country, sending each outcome to
 * the presenter. Each operation fetches the current user first and returns without calling the
 * presenter when there is none. Listing and searching sort the same way, with the user's own
 * country first and the rest by name.
 */
package com.garrotia.dialer.prefix

import com.garrotia.core.extensions.normalize
import unnamed.CountryDataSource
import unnamed.CountryModel
import unnamed.Interactor
import unnamed.LanguageRepository
import unnamed.SelectCountryUseCase
import unnamed.UserDataSource
import unnamed.getOrNull
import unnamed.onError
import unnamed.onSuccess
import java.util.Locale

class SelectCountryInteractor(
    val countryDataSource: CountryDataSource,
    val userDataSource: UserDataSource,
    val presenter: SelectCountryPresenterContract,
    val languageRepository: LanguageRepository
) : SelectCountryUseCase, Interactor {

    override suspend
    fun setDefaultCountry(selectedCountryIsoCode: String) {
        val user = userDataSource.getCurrentUser() ?: return
        // If the update fails, the view is only closed and no code is sent back; the presenter
        // hears about the chosen code only on success.
        userDataSource.updateDefaultCountry(
            selectedCountryIsoCode,
            user.id
        ).onError {
            presenter.closeView()
        }.onSuccess {
            presenter.saveDefaultCountryAndClose(selectedCountryIsoCode)
        }
    }

    override suspend
    fun retrieveCountryList(selectedCountryIso: String?) {
        val user = userDataSource.getCurrentUser() ?: return
        // When no country is already selected, the user's own country is marked as selected.
        presenter.showCountries(
            sortCountryList(
                countryDataSource.getCountries(locale = resolveLocale()),
                user.countryIso
            ),
            selectedCountryIso ?: user.countryIso,
            user.countryIso
        )
    }

    override suspend
    fun searchCountries(selectedCountryIso: String?, searchTerm: String) {
        // Names are matched as a prefix after normalizing and lowercasing, and aliases must
        // contain this normalized query.
        val query = searchTerm.normalize().lowercase()
        val user = userDataSource.getCurrentUser() ?: return
        // Dial codes are checked against the raw term with every "+" removed, so "+34" matches a
        // dial code starting with "34".
        val countriesFound =
            sortCountryList(
                countryDataSource.getCountries(locale = resolveLocale()),
                user.countryIso
            ).filter { country ->
                country.name.normalize().lowercase().startsWith(query) ||
                    country.aliases?.contains(query) == true ||
                    country.dialCode.startsWith(searchTerm.replace("+", ""))
            }
        // An empty result shows a no-results state with the term exactly as the user typed it.
        if (countriesFound.isNotEmpty()) {
            presenter.showCountries(
                countriesFound,
                selectedCountryIso ?: user.countryIso,
                user.countryIso
            )
        } else {
            presenter.showNoResults(searchTerm)
        }
    }

    // The user's language locale if one is set and resolvable, otherwise the default locale
    fun resolveLocale(): Locale {
        // A language code whose locale is null or cannot be resolved falls back to the default
        // locale, as does having no language code.
        return languageRepository.languageCode()?.let {
            languageRepository.localeFor(it)?.getOrNull()
        } ?: languageRepository.defaultLocale()
    }

    // Default country first, then alphabetically by name
    fun sortCountryList(
        countries: List<CountryModel>,
        defaultCountryIsoCode: String?
    ): List<CountryModel> =
        countries.sortedWith(
            compareBy(
                { it.isoCode != defaultCountryIsoCode },
                { it.name }
            )
        )
}

/*
 * Builds country lists for selection and stores the user's chosen country. Each list call first
 * loads the current user, fetches countries localized by countryLocale, orders them with
 * sortCountryList and wraps them in a CountryList whose selection falls back to the user's
 * country. Search filters that already ordered list, so results keep the same order.
 */
package com.garrotia.startworkspaceconversation.prefix

import com.garrotia.core.extensions.normalizeForSearch
import com.garrotia.core.language.LanguageGateway
import com.garrotia.core.result.LineList
import com.garrotia.core.result.getOrNull
import com.garrotia.core.user.UserRepository
import java.util.Locale

class SelectCountryInteractor(
    private val countryDataSource: CountryDataSource,
    private val userRepository: UserRepository,
    private val languageRepository: LanguageGateway,
) : SelectCountryUseCase, SelectCountryContract {

    override suspend fun setDefaultCountry(selectedCountryIsoCode: String): Boolean {
        // Returns false both when no user is signed in and when the repository reports a failure.
        val user = userRepository.getCurrentUser() ?: return false

        return when (userRepository.setCountry(selectedCountryIsoCode, user.id)) {
            is LineList.Failure -> false
            is LineList.Success -> true
        }
    }

    override suspend fun retrieveCountryList(selectedCountryIso: String?): CountryList? {
        // Without a current user there is no default country, so no list is built.
        val user = userRepository.getCurrentUser() ?: return null

        return CountryList(
            countryList = sortCountryList(
                countries = countryDataSource.fetchCountries(locale = countryLocale()),
                defaultCountryIsoCode = user.countryIsoCode
            ),
            selectedCountry = selectedCountryIso ?: user.countryIsoCode,
            defaultCountry = user.countryIsoCode,
        )
    }

    override suspend fun searchCountries(selectedCountryIso: String?, searchTerm: String): CountryList? {
        val user = userRepository.getCurrentUser() ?: return null
        // The query is normalized and lowercased so it can be matched against names prepared the
        // same way.
        val query = searchTerm.normalizeForSearch().lowercase()

        return CountryList(
            countryList = sortCountryList(
                countries = countryDataSource.fetchCountries(locale = countryLocale()),
                defaultCountryIsoCode = user.countryIsoCode
            ).filter {
                // Names and keywords use the normalized query, but dial codes use the raw term
                // with "+" removed, so "+49" matches a dial code containing "49".
                it.name.normalizeForSearch().lowercase().contains(query) ||
                    it.keywords?.contains(query) == true ||
                    it.dialCode.contains(searchTerm.replace("+", ""))
            },
            selectedCountry = selectedCountryIso ?: user.countryIsoCode,
            defaultCountry = user.countryIsoCode,
        )
    }

    /**
     * Resolves the [Locale] used to localize country names: the locale of the current
     * language tag when it resolves, otherwise the repository's default locale.
     */
    fun countryLocale(): Locale =
        languageRepository.currentLanguageTag()
            ?.let(languageRepository::localeFor)
            ?.getOrNull()
            ?: languageRepository.defaultLocale()

    fun sortCountryList(
        countries: List<Country>,
        defaultCountryIsoCode: String,
    ): List<Country> {
        // False sorts before true, so the default country comes first, then the rest by name: with
        // default "DE", France, Germany, Austria become Germany, Austria, France.
        return countries.sortedWith(
            compareBy<Country> { it.isoCode != defaultCountryIsoCode }
                .thenBy { it.name }
        )
    }
}

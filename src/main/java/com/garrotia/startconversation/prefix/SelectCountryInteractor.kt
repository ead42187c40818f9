/*
 * Builds country lists for a picker. Each call fetches the current user, loads countries for the
 * resolved locale and sorts the user's default country first. Search then filters that sorted
 * list. Updating the default country goes through the user repository. With no current user, list
 * calls return null and the setter returns false.
 */
package com.garrotia.startconversation.prefix

import com.garrotia.core.extensions.removeDiacritics
import unnamed.ApiResult
import unnamed.CountryInfo
import unnamed.CountryList
import unnamed.CountryRepository
import unnamed.DefaultCountryRepository
import unnamed.LanguageRepository
import unnamed.LocalizedListSource
import unnamed.UserRepository
import unnamed.getOrNull
import java.util.Locale

class SelectCountryInteractor(
    private val countryDataSource: LocalizedListSource,
    private val userRepository: UserRepository,
    private val languageRepository: LanguageRepository
) : CountryRepository, DefaultCountryRepository {
    override suspend fun loadCountry(
        selectedCountryIso: String?
    ): CountryList? {
        val user = userRepository.getCurrentUser() ?: return null

        return CountryList(
            countries = sortCountryList(
                countries = countryDataSource.fetchListsForLocale(getCurrentLocale()),
                defaultCountryIsoCode = user.defaultCountryIso
            ),
            selectedCountryIsoCode = selectedCountryIso ?: user.defaultCountryIso,
            defaultCountryCode = user.defaultCountryIso
        )
    }

    override suspend fun searchCountries(
        selectedCountryIso: String?,
        searchTerm: String,
    ): CountryList? {
        val user = userRepository.getCurrentUser() ?: return null
        // Accents are stripped and case dropped, so "Ésp" and "esp" both match a name starting
        // with "esp".
        val cleanedSearchTerm = searchTerm.removeDiacritics().lowercase()

        val countries = sortCountryList(
            countries = countryDataSource.fetchListsForLocale(getCurrentLocale()),
            defaultCountryIsoCode = user.defaultCountryIso
        ).filter {
            // Names match by accent- and case-insensitive prefix. The dial-code test uses the raw
            // term with "+" removed, so "+44" and "44" both match a code starting with 44.
            it.name.removeDiacritics().lowercase().startsWith(cleanedSearchTerm) ||
                    it.aliases?.contains(cleanedSearchTerm) == true ||
                    it.dialCode.startsWith(searchTerm.replace("+", ""))
        }

        return CountryList(
            countries = countries,
            selectedCountryIsoCode = selectedCountryIso ?: user.defaultCountryIso,
            defaultCountryCode = user.defaultCountryIso
        )
    }

    override suspend fun setDefaultCountry(selectedCountryIsoCode: String): Boolean {
        val user = userRepository.getCurrentUser() ?: return false

        val result = userRepository.setUserDefaultCountry(
            countryIsoCode = selectedCountryIsoCode,
            userId = user.id
        )

        val updateResult = when (result) {
            is ApiResult.Error -> false
            is ApiResult.Success<*> -> true
        }

        return updateResult
    }

    /**
     * Uses the default language's locale when one is set and its flow yields a value, otherwise
     * getLocale().
     */
    fun getCurrentLocale(): Locale =
        languageRepository.getDefaultLanguage()
            ?.let { languageRepository.getLanguageFlow(it)?.getOrNull() }
            ?: languageRepository.getLocale()


    // The default country comes first, the rest are ordered by name.
    fun sortCountryList(
        countries: List<CountryInfo>,
        defaultCountryIsoCode: String?
    ): List<CountryInfo> {
        // A boolean key sorts false before true, so the default country leads: with "FR" as
        // default, Germany, France, Austria becomes France, Austria, Germany.
        return countries.sortedWith(
            compareBy(
                { it.isoCode != defaultCountryIsoCode },
                { it.name }
            )
        )
    }
}

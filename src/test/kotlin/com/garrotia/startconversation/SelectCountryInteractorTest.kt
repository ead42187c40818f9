/*
 * Builds the country picker's interactor on the real CountryListSource, plus two proxy fakes: one
 * returns a fixed user that carries "fr", the other returns the English locale. The tests check
 * which country heads the loaded list, then search by dial code and by part of a name.
 */
package com.garrotia.startconversation

import com.garrotia.entity.AvailabilityPreference
import com.garrotia.startconversation.prefix.SelectCountryInteractor
import java.lang.reflect.Proxy
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.CountryListSource
import unnamed.LanguageRepository
import unnamed.User
import unnamed.UserRepository
import unnamed.WrapUpTime

/** The dialer's country prefix picker: the user's default country first, then search by dial code. */
class SelectCountryInteractorTest {

    /**
     * Builds a dynamic proxy over interface T. Each call is answered by method name alone and its
     * arguments are ignored. Any name the lambda doesn't match returns null, and for a method with
     * a primitive return type that null fails on unboxing.
     */
    private inline fun <reified T> fake(noinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val user = User(
        7, "ada@example.org", "Ada", "L", null, 1, "Co", AvailabilityPreference.AUTO, "fr", null, "", "", "en",
        Date(), null, false, WrapUpTime(0, 0),
    )
    /**
     * Only getCurrentUser and getLocale give an answer; every other call on these two
     * collaborators returns null.
     */
    private val interactor = SelectCountryInteractor(
        CountryListSource(),
        fake<UserRepository> { if (it == "getCurrentUser") user else null },
        fake<LanguageRepository> { if (it == "getLocale") Locale.ENGLISH else null },
    )

    @Test
    fun defaultCountryComesFirstAndDialCodeSearchFindsIt() = runTest {
        // The first argument is null in every call here. The !! fails the test if no list comes
        // back.
        val list = interactor.loadCountry(null)!!
        assertEquals("fr", list.countries.first().isoCode)
        assertEquals("France", list.countries.first().name)
        // The US is found by ISO code, not by position, and its dial code is expected as "1", with
        // no plus sign.
        assertEquals("1", list.countries.first { it.isoCode == "us" }.dialCode)

        // The query keeps its leading "+", yet every match must have a dial code starting with
        // "33". France must also come first among the matches.
        val found = interactor.searchCountries(null, "+33")!!.countries
        assertTrue(found.isNotEmpty() && found.all { it.dialCode.startsWith("33") })
        assertEquals("fr", found.first().isoCode)
    }

    @Test
    fun aNameTypedInLowerCaseFindsItsCountry() = runTest {
        // The lower-case "fra" has to match the French entry, so the name search can't depend on
        // case.
        val found = interactor.searchCountries(null, "fra")!!.countries
        assertTrue(found.any { it.isoCode == "fr" })
    }
}

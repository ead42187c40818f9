/*
 * Checks that contacts saved through DBLocalContactDataSource into an in-memory Room database can
 * be found again by phone number. Each test instance builds its own database with the three type
 * converters it needs, the test drives the data source through save, find and has-contacts calls,
 * and close() releases the database after each test. The lookup list holds one number expected to
 * match a saved contact without its international prefix and one that matches nothing, so the
 * result shows exactly which contacts are expected back.
 */
package com.garrotia.service.db.datasource

import androidx.room.Room
import com.garrotia.service.db.GarrotiaDatabase
import com.garrotia.service.db.converter.EmailConverter
import com.garrotia.service.db.converter.ListStringConverter
import com.google.gson.Gson
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ApiResult
import unnamed.DraftContentJsonConverter
import unnamed.Email
import unnamed.LocalContact
import unnamed.LocalContactMapper
import unnamed.Logger2
import unnamed.TeammateFactory
import unnamed.UriResolver

@RunWith(RobolectricTestRunner::class)
class DBLocalContactDataSourceTest {

    /**
     * Builds a dynamic proxy of interface T whose every method returns null; it fills converter
     * constructor slots that these tests never exercise. A call to a method returning a primitive
     * would fail when the proxy unboxes null.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh in-memory database
     * and no rows carry over. The converters are registered as instances, so Room uses these
     * objects. allowMainThreadQueries lets DAO calls run on the runBlocking thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GarrotiaDatabase::class.java)
        .addTypeConverter(ListStringConverter(Gson()))
        .addTypeConverter(EmailConverter(Gson()))
        .addTypeConverter(DraftContentJsonConverter(Gson(), unused<Logger2>(), unused<UriResolver>()))
        .allowMainThreadQueries()
        .build()

    /**
     * Runs after every test so the in-memory database is released.
     */
    @After fun close() = database.close()

    /**
     * The id, URI and last names vary with id, so contacts built with different ids differ in
     * every keyed field, while all share the same email.
     */
    private fun contact(id: Int, number: String) = LocalContact(
        contactId = "$id", contactUri = "content://contacts/$id", middleName = null, phoneNumbers = listOf(number),
        emails = listOf(Email("ada@example.com", "work")), firstName = "Ada", lastName = "Lovelace$id",
        fullName = "Ada Lovelace$id", companyName = null, picture = null,
    )

    @Test
    fun savedPhoneContactsAreFoundByAnyOfTheirNumbersAndNoNumberIsAFailure() = runBlocking {
        val source = DBLocalContactDataSource(database.contactDao, LocalContactMapper(TeammateFactory()))
        val ada = contact(1, "+33612345678")
        source.saveLocalContacts(listOf(ada, contact(2, "+14155550100")))

        // Only the first number is expected to match: it is the national part of the first
        // contact's +33 number. The second number matches neither saved contact.
        val found = source.findContactsByPhoneNumbers(listOf("612345678", "+447700900000"))

        assertEquals(listOf(ada), (found as ApiResult.Success).value)
        assertTrue(source.hasLocalContacts())
        // An empty number list is expected to give a Failure, not an empty Success.
        assertTrue(source.findContactsByPhoneNumbers(emptyList()) is ApiResult.Failure)
    }
}

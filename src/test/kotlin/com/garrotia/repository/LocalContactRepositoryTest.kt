/*
 * Runs LocalContactRepository.syncLocalContacts against a phone-book proxy whose contact flow
 * cancels its own coroutine after the first batch. The contact data source is real, over an
 * in-memory Room database. The sync runs as a child of runBlocking and is joined, and the test
 * then checks that the statement after the call never ran, meaning the cancellation ended the sync
 * rather than letting it return normally.
 */
package com.garrotia.repository

import androidx.room.Room
import com.garrotia.service.db.GarrotiaDatabase
import com.garrotia.service.db.converter.EmailConverter
import com.garrotia.service.db.converter.ListStringConverter
import com.garrotia.service.db.datasource.DBLocalContactDataSource
import com.google.gson.Gson
import java.lang.reflect.Proxy
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ContactRepository2
import unnamed.ContactRepositoryContract
import unnamed.DraftContentJsonConverter
import unnamed.LocalContact
import unnamed.LocalContactMapper
import unnamed.Logger2
import unnamed.TeammateFactory
import unnamed.UriResolver

/** The phone book is read into the local contact cache in batches. */
@RunWith(RobolectricTestRunner::class)
class LocalContactRepositoryTest {

    /**
     * Each method answers answer(method.name) whatever its arguments; the returned value must fit
     * the method's return type.
     */
    private inline fun <reified T> fake(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GarrotiaDatabase::class.java)
        .addTypeConverter(ListStringConverter(Gson()))
        .addTypeConverter(EmailConverter(Gson()))
        .addTypeConverter(DraftContentJsonConverter(Gson(), fake<Logger2> { null }, fake<UriResolver> { null }))
        .allowMainThreadQueries()
        .build()

    @After fun close() = database.close()

    /**
     * Each contact's id also ends its single phone number, so the two batches differ.
     */
    private fun contact(id: String) = LocalContact(id, "", null, listOf("+3360000000$id"), emptyList(), firstName = "Eli", lastName = "Example", fullName = "Eli Example", companyName = null, picture = null)

    @Test
    fun aSyncCancelledWhileReadingThePhoneBookEndsCancelled() = runBlocking {
        // The phone book's reading is cancelled after its first batch.
        val phoneBook = fake<ContactRepository2> { name ->
            if (name == "observeContacts") flow { emit(listOf(contact("1"))); currentCoroutineContext().cancel(); emit(listOf(contact("2"))) } else null
        }
        // The contact repository contract proxy answers null to every call.
        val repository = LocalContactRepository(phoneBook, DBLocalContactDataSource(database.contactDao, LocalContactMapper(TeammateFactory())), fake<ContactRepositoryContract> { null })
        var returned = false
        // launch makes the sync a child job, so its cancellation ends only that job; join returns
        // normally even when the child was cancelled, which lets the assertion run.
        launch { repository.syncLocalContacts(); returned = true }.join()
        // returned is set only if syncLocalContacts completes without throwing.
        assertFalse("the sync returned as if complete", returned)
    }
}

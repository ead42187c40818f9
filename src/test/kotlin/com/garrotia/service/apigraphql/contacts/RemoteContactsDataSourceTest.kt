/*
 * Covers the contacts data source in two ways. First, generated GraphQL response data is
 * round-tripped through Apollo's adapters. Second, create, lookup, search, bulk lookup and delete
 * run against the stub API server. The test's mapper builds contacts from names and numbers only,
 * so equality checks depend on just those fields plus fixed defaults. In the live test a contact
 * is created, found by number and by name, a second number is reported missing, and after deletion
 * by number the lookup fails.
 */
package com.garrotia.service.apigraphql.contacts

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.buildJsonString
import com.apollographql.apollo.api.json.jsonReader
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.CreateContactMutation
import com.garrotia.api.graphql.GetContactExtractQuery
import com.garrotia.api.graphql.SearchContactsByPhoneNumbersQuery
import com.garrotia.api.graphql.SearchContactsQuery
import com.garrotia.api.graphql.UpdateContactMutation
import com.garrotia.stubs.StubApiServer
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.ApiResult
import unnamed.ApiServer
import unnamed.Contact
import unnamed.ContactExtract
import unnamed.ContactRemoteMapper
import unnamed.E164PhoneNumber
import unnamed.ExistingContactEntity
import unnamed.GarrotiaExtractInput
import unnamed.LookupContactsDataAdapter
import unnamed.UpdateContactDataAdapter
import unnamed.PhoneInput

/** The company's contacts on the API: one created is found by number and by name, and deleting it removes it. */
class RemoteContactsDataSourceTest {
    private val server = StubApiServer().start()

    @After
    fun stop() = server.shutdown()

    /** Names and numbers only: the people part's mapper fills the rest. */
    private val mapper = object : ContactRemoteMapper {
        // Every other Contact field is fixed (id 0, nulls, empty lists, false), so two contacts
        // from this helper are equal when their name and number match; the number fills two
        // fields.
        fun contact(fullName: String, number: String) =
            Contact(0, null, null, fullName, null, null, number, number, emptyList(), emptyList(), null, emptyList(), null, null, false)

        // Copies the extract's fields across and uses its ID twice, in the first and the last
        // positions.
        override fun toEntityFromRemote(remote: GetContactExtractQuery.OnPhoneGarrotiaExtract) =
            ContactExtract(remote.ID, remote.companyName, remote.firstName, remote.lastName, remote.note, remote.avatar, null, null, emptyList(), remote.emails, remote.ID)
        // The full name is the first name, a space and the last name, so Nora and North give "Nora
        // North", which the create assertion expects.
        override fun toNewContactFromSummary(remote: CreateContactMutation.OnPhoneGarrotiaExtract) = contact(remote.firstName + " " + remote.lastName, remote.mainPhoneNumber)
        // Uses the first name alone as the full name.
        override fun toNewContactFromRemote(remote: UpdateContactMutation.OnPhoneGarrotiaExtract) = contact(remote.firstName, remote.mainPhoneNumber)
        override fun toNewContactFromBulkRemote(remote: SearchContactsByPhoneNumbersQuery.Contact) = contact(remote.fullName, remote.mainPhoneNumber)
        override fun toContactFromRemoteDetail(remote: SearchContactsQuery.Item) = contact(remote.fullName, remote.mainPhoneNumber)
        // Throws IllegalStateException if called.
        override fun toExistingContactRemote(entity: ContactExtract) = error("not used")
        // Builds the create input from the extract. The !! fails if the extract has no editable
        // main phone number, and secondary numbers are always empty.
        override fun toNewUserRemote(entity: ContactExtract) = GarrotiaExtractInput(
            entity.firstName, entity.lastName, entity.editableMainPhoneNumber!!.phoneNumber, secondaryPhoneNumbers = emptyList(), emails = entity.emails,
        )
    }

    private fun dataSource(): RemoteContactsDataSource {
        System.setProperty("garrotia.server", server.url.toString())
        val signIn = Request.Builder().url(server.url.resolve("/auth/v2/tokens")!!)
            .post("""{"email":"agent@example.com","password":"stand-in-password"}""".toRequestBody("application/json".toMediaType())).build()
        val token = OkHttpClient().newCall(signIn).execute().use { Regex("\"access_token\":\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
        // Same sign-in and setup as the other remote tests, with the API URLs pointed at this stub
        // and the token sent as a bearer header.
        return RemoteContactsDataSource(ApolloClient.Builder().serverUrl(ApiServer.graphqlUrl).addHttpHeader("Authorization", "Bearer $token").build(), mapper)
    }

    /** A created contact's result, written with its mutation's adapter (as for a cache), reads back whole. */
    @Test
    fun aContactMutationsResultReadsBackAsWritten() {
        // The typename string selects which branch of the result is filled: here only the phone
        // extract branch is set, and the other two are null.
        val created = CreateContactMutation.Data(CreateContactMutation.CreateGarrotiaExtract("PhoneGarrotiaExtract",
            CreateContactMutation.OnPhoneGarrotiaExtract("77", null, null, listOf("nora@example.com"), "Nora", "North", "+33600000077", emptyList(), null), null, null))
        // The input values are needed only to construct the mutation whose data adapter is used.
        val adapter = CreateContactMutation(GarrotiaExtractInput("Nora", "North", "+33600000077", secondaryPhoneNumbers = emptyList(), emails = emptyList())).adapter()
        val json = buildJsonString { adapter.toJson(this, CustomScalarAdapters.Empty, created) }
        // Reading the written JSON back must give a value equal to the original, so every field
        // survives the round trip.
        assertEquals(created, adapter.fromJson(Buffer().writeUtf8(json).jsonReader(), CustomScalarAdapters.Empty))

        // An update result on the GenericException branch, holding "E1" and "failed", checks that
        // the error shape round-trips too.
        val updated = UpdateContactMutation.Data(UpdateContactMutation.UpdateGarrotiaExtract("GenericException", null, null, UpdateContactMutation.OnGenericException("E1", "failed")))
        // The update data is written and read with UpdateContactDataAdapter wrapped by obj(),
        // rather than with an operation's adapter.
        val updateJson = buildJsonString { UpdateContactDataAdapter.obj().toJson(this, CustomScalarAdapters.Empty, updated) }
        assertEquals(updated, UpdateContactDataAdapter.obj().fromJson(Buffer().writeUtf8(updateJson).jsonReader(), CustomScalarAdapters.Empty))
    }

    /** A contact search's result and its input error, written with the query's adapter (as for a cache), read back whole. */
    @Test
    fun aContactSearchResultReadsBackAsWritten() {
        val adapter = LookupContactsDataAdapter.obj()
        // A found result with one item, one linked extract and the page value "next".
        val found = SearchContactsQuery.Data2(SearchContactsQuery.LookupContacts("LookupContactsResult", SearchContactsQuery.OnLookupContactsResult(
            listOf(SearchContactsQuery.Item("Nora North", listOf("nora@example.com"), "+33600000077", emptyList(), null, null, "North Co",
                listOf(SearchContactsQuery.Extract("1", "s1", "app1", "https://crm.example.com/1", "x1", SearchContactsQuery.SourceAppLogo("logo.png"), "CRM")))),
            SearchContactsQuery.PageInfo(null, "next")), null))
        // The UserInputException branch of the same result, with the found branch null.
        val failed = SearchContactsQuery.Data2(SearchContactsQuery.LookupContacts("UserInputException", null, SearchContactsQuery.OnUserInputException("E1", "bad term")))
        listOf(found, failed).forEach { data ->
            val json = buildJsonString { adapter.toJson(this, CustomScalarAdapters.Empty, data) }
            // Each value must read back equal to what was written, so both branches of the result
            // are checked.
            assertEquals(data, adapter.fromJson(Buffer().writeUtf8(json).jsonReader(), CustomScalarAdapters.Empty))
        }
    }

    @Test
    fun aCreatedContactIsFoundByNumberAndNameUntilDeleted() = runBlocking {
        val contacts = dataSource()
        val extract = ContactExtract(null, null, "Nora", "North", null, null, null, PhoneInput("+33600000077", "FR"), emptyList(), listOf("nora@example.com"), null)

        // The expected contact comes from the same mapper helper, so it matches on "Nora North"
        // and the main number.
        assertEquals(ApiResult.Success(mapper.contact("Nora North", "+33600000077")), contacts.createContact(extract))
        // The lookup number is given without the plus sign, and it must still find the contact
        // created with "+33600000077".
        assertEquals("Nora North", (contacts.findContactByPhoneNumber(E164PhoneNumber("33600000077")) as ApiResult.Success).value.fullName)
        // Searching for the lowercase "nora" must return exactly this one contact.
        assertEquals(listOf("Nora North"), (contacts.searchContacts("nora") as ApiResult.Success).value.map { it.fullName })
        // Of the two numbers, only the unknown one must be listed as missing.
        val missing = (contacts.getContactsByPhoneNumbers(listOf("+33600000077", "+33600000099")) as ApiResult.Success).value
        assertEquals(listOf("+33600000099"), missing.missingPhoneNumberAsIds)

        // Deletion is by phone number, not by id.
        assertEquals(ApiResult.Success(Unit), contacts.deleteContact("+33600000077"))
        // After deletion the same number, now with its plus sign, must give a Failure.
        assertTrue(contacts.findContactByPhoneNumber(E164PhoneNumber("+33600000077")) is ApiResult.Failure)
    }
}

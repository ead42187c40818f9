/*
 * Runs contact lookups and changes against a GraphQL backend through an Apollo client and turns
 * each response into an ApiResult. Outgoing ContactExtract values and incoming payloads go through
 * the ContactRemoteMapper. Each method runs one query or mutation and checks the response in a
 * fixed order: data first, then the response exception, then the GraphQL errors list, which
 * toErrorFailure classifies. buildFailure covers payloads that arrive but report failure or an
 * unexpected type. findContactByPhoneNumber reuses the bulk phone lookup, and the public
 * searchContacts hands a built query to a private overload.
 */
package com.garrotia.service.apigraphql.contacts

import com.garrotia.api.graphql.CreateContactMutation
import com.garrotia.api.graphql.DeleteContactMutation
import com.garrotia.api.graphql.GetContactExtractQuery
import com.garrotia.api.graphql.RefreshContactExtractsMutation
import com.garrotia.api.graphql.SearchContactsByPhoneNumbersQuery
import com.garrotia.api.graphql.SearchContactsQuery
import com.garrotia.api.graphql.SubscribeToContactsMutation
import com.garrotia.api.graphql.UpdateContactMutation
import com.garrotia.entity.FailureReason
import com.garrotia.service.apigraphql.GqlError
import com.garrotia.service.apigraphql.hasGqlError
import com.garrotia.service.apigraphql.toFailureResult
import com.apollographql.apollo.ApolloClient
import unnamed.Contact
import unnamed.ContactExtract
import unnamed.ContactRemoteMapper
import unnamed.GarrotiaExtractByIdInput
import unnamed.ContactsSearchResult
import unnamed.E164PhoneNumber
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Optional
import unnamed.ApiResult
import unnamed.LookupContactsFilters
import unnamed.LookupContactsInput
import unnamed.PageRequest
import unnamed.PhoneNumberInput
import com.garrotia.entity.PhoneNumberLabel
import unnamed.PhoneNumbersInput
import unnamed.RefreshContactExtractsInput
import unnamed.failure
import unnamed.success
import unnamed.toStateHolder
import java.util.NoSuchElementException

internal class RemoteContactsDataSource(
    private val apolloClient: ApolloClient,
    private val mapper: ContactRemoteMapper,
) : unnamed.RemoteContactsDataSource {

    override suspend fun findContactByPhoneNumber(
        phoneNumber: E164PhoneNumber,
    ): ApiResult<Contact> {
        // Wraps the single number in a one-element list and keeps only the first contact. An empty
        // result becomes a NETWORK failure carrying NoSuchElementException. A failure from the
        // bulk lookup is passed on unchanged.
        return when (val result = getContactsByPhoneNumbers(listOf(phoneNumber.rawValue))) {
            is ApiResult.Success -> {
                result.value.contacts.firstOrNull()?.success()
                    ?: failure(
                        error = NoSuchElementException(),
                        reason = FailureReason.NETWORK,
                        message = "The contact $phoneNumber wasn't found",
                    )
            }
            is ApiResult.Failure -> result
        }
    }

    override suspend fun requestContactRefresh(phoneNumber: String?, sourceId: String?): ApiResult<Unit> {
        // sourceId is always wrapped in Optional.present, so a null value is sent as an explicit
        // null rather than left out of the input.
        return apolloClient.mutation(RefreshContactExtractsMutation(RefreshContactExtractsInput(phoneNumber = phoneNumber, Optional.present(sourceId)))).execute().let { response ->
            response.data?.refreshContactExtracts?.run {
                // A payload whose success flag is false becomes a FORMAT failure. Only a missing
                // payload falls through to the exception and error checks.
                if (success) Unit.success() else buildFailure("Error while refreshing contact extract with phoneNumber($phoneNumber)")
            } ?: with(response.exception) {
                if (this != null) this.toFailureResult() else response.errors.toErrorFailure()
            }
        }
    }

    override suspend fun subscribe(
        phoneNumbers: Array<String>,
    ): ApiResult<Unit> {
        // The array is copied to a list because the input type takes a list.
        return apolloClient.mutation(SubscribeToContactsMutation(PhoneNumbersInput(phoneNumbers.toList()))).execute().let { response ->
            response.data?.subscribeToContacts?.run {
                if (success) Unit.success() else buildFailure("Error while subscribing to contacts")
            } ?: with(response.exception) {
                if (this != null) this.toFailureResult() else response.errors.toErrorFailure()
            }
        }
    }

    override suspend fun updateContact(
        contact: ContactExtract,
    ): ApiResult<Contact> {
        return apolloClient.mutation(UpdateContactMutation(mapper.toExistingContactRemote(contact))).execute().let { response ->
            response.data?.updateGarrotiaExtract?.run {
                // Only the phone extract variant of the returned type is mapped. Any other variant
                // gives a FORMAT failure that names the contact id.
                onPhoneGarrotiaExtract?.let { contactExtract ->
                    mapper.toNewContactFromRemote(contactExtract).success()
                } ?: buildFailure("Error while updating contact extract with id(${contact.id})")
            } ?: with(response.exception) {
                if (this != null) this.toFailureResult() else response.errors.toErrorFailure()
            }
        }
    }

    override suspend fun getContactsByPhoneNumbers(
        phoneNumbers: List<String>,
    ): ApiResult<ContactsSearchResult> {
        // Numbers are normalised with withPlusPrefix before they are sent.
        val formattedNumbers = phoneNumbers.map { e164PhoneNumber ->
            E164PhoneNumber.withPlusPrefix(e164PhoneNumber)
        }
        val query = SearchContactsByPhoneNumbersQuery(PhoneNumbersInput(phoneNumbers = formattedNumbers))
        val resultContacts = apolloClient.query(query).execute().let { response ->
            response.data?.contactsByPhoneNumbers?.onContactsByPhoneNumbersResult?.contacts ?: return response.exception?.toFailureResult() ?: response.errors.toErrorFailure()
        }
        // Numbers that no returned contact has as main phone number are reported as missing
        val missingPhoneNumbers = phoneNumbers.filterNot { e164PhoneNumber ->
            val phoneNumber = E164PhoneNumber.withPlusPrefix(e164PhoneNumber)
            // The main phone numbers are mapped again for every input number, so the work grows
            // with inputs times results. The filter runs over the raw inputs, but the result
            // reports them in normalised form.
            phoneNumber in resultContacts.map { it.mainPhoneNumber }
        }
        // summaries is always empty on this path.
        return ContactsSearchResult(
            contacts = resultContacts.map { mapper.toNewContactFromBulkRemote(it) },
            summaries = emptyList(),
            missingPhoneNumberAsIds = missingPhoneNumbers.map { e164PhoneNumber ->
                E164PhoneNumber.withPlusPrefix(e164PhoneNumber)
            },
        ).success()
    }

    override suspend fun searchContacts(
        search: String,
    ): ApiResult<List<Contact>> {
        // The page size is fixed at 25, and only that first page is requested.
        return searchContacts(SearchContactsQuery(LookupContactsInput(LookupContactsFilters(search.toStateHolder()).toStateHolder(), PageRequest(25))))
    }

    /**
     * Works on a nullable errors list, and hasGqlError is called on that receiver. Both branches
     * build a FORMAT failure, and only the message differs.
     */
    private fun List<Error>?.toErrorFailure() = when {
        hasGqlError(GqlError.VALIDATION_ERROR) -> buildFailure("Contacts Validation gql error")
        else -> buildFailure("No errors provided for contacts")
    }

    override suspend fun deleteContact(phoneNumber: String?): ApiResult<Unit> {
        // A null phoneNumber is sent as an empty string under the MAIN label.
        return apolloClient.mutation(DeleteContactMutation(PhoneNumberInput(PhoneNumberLabel.MAIN, phoneNumber.orEmpty(), null))).execute().let { response ->
            response.data?.deleteContact?.run {
                if (success) Unit.success() else buildFailure("Error while deleting contact extract with phoneNumber($phoneNumber)")
            } ?: with(response.exception) {
                if (this != null) this.toFailureResult() else response.errors.toErrorFailure()
            }
        }
    }

    private fun buildFailure(
        message: String,
    ): ApiResult.Failure {
        // The same message becomes both the IllegalArgumentException text and the failure message.
        return failure(
            error = IllegalArgumentException(message),
            reason = FailureReason.FORMAT,
            message = message,
        )
    }

    private suspend fun searchContacts(searchContactsQuery: SearchContactsQuery): ApiResult<List<Contact>> {
        return apolloClient.query(searchContactsQuery).execute().let { response ->
            response.data?.lookupContacts?.onLookupContactsResult?.items?.map {
                mapper.toContactFromRemoteDetail(it)
            }?.success() ?: return response.exception?.toFailureResult() ?: response.errors.toErrorFailure()
        }
    }

    override suspend fun getContactExtract(id: String): ApiResult<ContactExtract> {
        // Unlike update and create, a non-matching variant here does not call buildFailure. It
        // falls through to the exception and GraphQL errors checks.
        return apolloClient.query(GetContactExtractQuery(GarrotiaExtractByIdInput(id))).execute().let { response ->
            response.data?.garrotiaExtractById?.onPhoneGarrotiaExtract?.let { contactExtract ->
                mapper.toEntityFromRemote(contactExtract).success()
            }
                ?: return response.exception?.toFailureResult() ?: response.errors.toErrorFailure()
        }
    }

    override suspend fun createContact(
        contact: ContactExtract,
    ): ApiResult<Contact> {
        // The mapper builds the input with toNewUserRemote and reads the result with
        // toNewContactFromSummary, which are different functions from those used by updateContact.
        return apolloClient.mutation(CreateContactMutation(mapper.toNewUserRemote(contact))).execute().let { response ->
            response.data?.createGarrotiaExtract?.run {
                onPhoneGarrotiaExtract?.let { contactExtract ->
                    mapper.toNewContactFromSummary(contactExtract).success()
                } ?: buildFailure("Error while creating contact extract with id(${contact.id})")
            } ?: with(response.exception) {
                if (this != null) this.toFailureResult() else response.errors.toErrorFailure()
            }
        }
    }

    companion object
}

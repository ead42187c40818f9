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
import unnamed.ContactExtractIdInput
import unnamed.ContactMapper
import unnamed.ContactRepository
import unnamed.ContactsSearchResult
import unnamed.E164PhoneNumber
import unnamed.GqlErrorEntry
import unnamed.LookupContactsFilters
import unnamed.LookupContactsInput
import unnamed.OptionalValue
import unnamed.PageRequest
import unnamed.PhoneNumberInput
import unnamed.RefreshContactExtractsInput
import unnamed.Result
import unnamed.SearchContactsByPhoneNumbersInput
import unnamed.SubscribeToContactsInput
import unnamed.failure
import unnamed.success
import unnamed.toStateHolder
import java.util.NoSuchElementException

internal class RemoteContactsDataSource(
    private val apolloClient: ApolloClient,
    private val mapper: ContactMapper,
) : ContactRepository {

    override suspend fun searchContact(
        phoneNumber: E164PhoneNumber,
    ): Result<Contact> {
        // Delegates to the batch search with a single number and keeps only its first contact. An
        // empty result becomes a NETWORK failure rather than a FORMAT one.
        return when (val result = searchContacts(listOf(phoneNumber))) {
            is Result.Success -> {
                result.value.contacts.firstOrNull()?.success()
                    ?: failure(
                        throwable = NoSuchElementException(),
                        reason = FailureReason.NETWORK,
                        message = "The contact $phoneNumber wasn't found",
                    )
            }
            is Result.Failure -> result
        }
    }

    override suspend fun refreshContactExtracts(phoneNumber: String?, sourceId: String?): Result<Unit> {
        // A null payload falls back to the transport exception if there is one, otherwise to the
        // GraphQL errors. A payload with success false becomes a FORMAT failure.
        return apolloClient.mutation(RefreshContactExtractsMutation(RefreshContactExtractsInput(phoneNumber = phoneNumber, OptionalValue.of(sourceId)))).execute().let { response ->
            response.data?.refreshContactExtracts?.run {
                if (success) Unit.success() else buildFailure("Error while refreshing contact extract with phoneNumber($phoneNumber)")
            } ?: with(response.exception) {
                if (this != null) this.toFailureResult() else response.errors.toErrorFailure()
            }
        }
    }

    override suspend fun subscribeToContacts(
        phoneNumbers: List<String?>,
    ): Result<Unit> {
        return apolloClient.mutation(SubscribeToContactsMutation(SubscribeToContactsInput(phoneNumbers))).execute().let { response ->
            response.data?.subscribeToContacts?.run {
                if (success) Unit.success() else buildFailure("Error while subscribing to contacts")
            } ?: with(response.exception) {
                if (this != null) this.toFailureResult() else response.errors.toErrorFailure()
            }
        }
    }

    override suspend fun updateContact(
        contact: ContactExtract,
    ): Result<Contact> {
        return apolloClient.mutation(UpdateContactMutation(mapper.toUpdateContactInput(contact))).execute().let { response ->
            response.data?.updateGarrotiaExtract?.run {
                // A result of any type other than the phone extract gives a failure even though
                // the call itself returned data.
                onPhoneGarrotiaExtract?.let { contactExtract ->
                    mapper.toContact(contactExtract).success()
                } ?: buildFailure("Error while updating contact extract with id(${contact.id})")
            } ?: with(response.exception) {
                if (this != null) this.toFailureResult() else response.errors.toErrorFailure()
            }
        }
    }

    override suspend fun searchContacts(
        phoneNumbers: List<E164PhoneNumber>,
    ): Result<ContactsSearchResult> {
        // Numbers are sent with the plus prefix, so the same form must be used when comparing
        // against mainPhoneNumber below.
        val formattedNumbers = phoneNumbers.map { e164PhoneNumber ->
            e164PhoneNumber.withPlusPrefix()
        }
        val query = SearchContactsByPhoneNumbersQuery(SearchContactsByPhoneNumbersInput(phoneNumbers = formattedNumbers))
        // The return inside let exits searchContacts early, so the missing-number step runs only
        // when contacts were returned.
        val resultContacts = apolloClient.query(query).execute().let { response ->
            response.data?.contactsByPhoneNumbers?.contactsResult?.contacts ?: return response.exception?.toFailureResult() ?: response.errors.toErrorFailure()
        }
        // Numbers that no returned contact has as main phone number are reported as missing
        val missingPhoneNumbers = phoneNumbers.filterNot { e164PhoneNumber ->
            val phoneNumber = e164PhoneNumber.withPlusPrefix()
            // A contact found only through a secondary number does not count, so its number is
            // still listed as missing. The mainPhoneNumber list is rebuilt for every requested
            // number.
            phoneNumber in resultContacts.map { it.mainPhoneNumber }
        }
        return ContactsSearchResult(
            contacts = resultContacts.map { mapper.toContact(it) },
            missingPhoneNumbers = missingPhoneNumbers.map { e164PhoneNumber ->
                e164PhoneNumber.withPlusPrefix()
            },
        ).success()
    }

    override suspend fun searchContacts(
        search: String,
    ): Result<List<Contact>> {
        // Only the first page of 25 results is fetched. Further matches are never returned.
        return searchContacts(SearchContactsQuery(LookupContactsInput(LookupContactsFilters(search.toStateHolder()).toStateHolder(), PageRequest(25))))
    }

    /**
     * The receiver may be null. Only a validation error gets its own message, and every other
     * case, including null or empty errors, gets the generic one.
     */
    private fun List<GqlErrorEntry>?.toErrorFailure() = when {
        hasGqlError(GqlError.VALIDATION_ERROR) -> buildFailure("Contacts Validation gql error")
        else -> buildFailure("No errors provided for contacts")
    }

    override suspend fun deleteContact(phoneNumber: String?): Result<Unit> {
        return apolloClient.mutation(DeleteContactMutation(PhoneNumberInput(phoneNumber))).execute().let { response ->
            response.data?.deleteContact?.run {
                if (success) Unit.success() else buildFailure("Error while deleting contact extract with phoneNumber($phoneNumber)")
            } ?: with(response.exception) {
                if (this != null) this.toFailureResult() else response.errors.toErrorFailure()
            }
        }
    }

    /**
     * Every failure built here is reported with reason FORMAT, whatever caused it.
     */
    private fun buildFailure(
        message: String,
    ): Result.Failure {
        return failure(
            throwable = IllegalArgumentException(message),
            reason = FailureReason.FORMAT,
            message = message,
        )
    }

    private suspend fun searchContacts(searchContactsQuery: SearchContactsQuery): Result<List<Contact>> {
        return apolloClient.query(searchContactsQuery).execute().let { response ->
            response.data?.lookupContacts?.onLookupContactsResult?.items?.map {
                mapper.toContact(it)
            }?.success() ?: return response.exception?.toFailureResult() ?: response.errors.toErrorFailure()
        }
    }

    override suspend fun getContactExtract(id: String): Result<ContactExtract> {
        // A null result, or one that is not a phone extract, returns early with the exception or
        // the error-based failure.
        return apolloClient.query(GetContactExtractQuery(ContactExtractIdInput(id))).execute().let { response ->
            response.data?.garrotiaExtractById?.onPhoneGarrotiaExtract?.let { contactExtract ->
                mapper.toContactExtract(contactExtract).success()
            }
                ?: return response.exception?.toFailureResult() ?: response.errors.toErrorFailure()
        }
    }

    override suspend fun createContact(
        contact: ContactExtract,
    ): Result<Contact> {
        return apolloClient.mutation(CreateContactMutation(mapper.toCreateContactInput(contact))).execute().let { response ->
            response.data?.createGarrotiaExtract?.run {
                onPhoneGarrotiaExtract?.let { contactExtract ->
                    mapper.toContact(contactExtract).success()
                } ?: buildFailure("Error while creating contact extract with id(${contact.id})")
            } ?: with(response.exception) {
                if (this != null) this.toFailureResult() else response.errors.toErrorFailure()
            }
        }
    }

    companion object
}

/*
 * Defines an Apollo GraphQL query that looks up contacts by phone numbers and models its typed
 * result. The query text lives in the companion and is returned by document(). Variables are
 * written through ApolloInputAdapter, and responses are read by Data2Adapter, wrapped as an object
 * adapter, into Data. The result field has one nullable class per inline fragment: either the
 * contacts list or a user input error.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

import unnamed.Adapters
import unnamed.ApolloInputAdapter
import unnamed.PhoneNumbersInput
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.Data2Adapter
import com.apollographql.apollo.api.json.JsonWriter

data class SearchContactsByPhoneNumbersQuery(
    val input: PhoneNumbersInput
) : Query<SearchContactsByPhoneNumbersQuery.Data> {

    /**
     * Adapters.obj wraps Data2Adapter so that Data is read from a JSON object.
     */
    override fun adapter(): Adapter<Data> = Adapters.obj(Data2Adapter)

    override fun id(): String = "795a74db92b03d73226b5b6e385aa2894b1efe477201eab418962c67dc1d8f1e"

    override fun document(): String = Companion.document

    /**
     * The root field is named "data" and has the object type Query.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /**
     * The whole query instance, including input, goes to ApolloInputAdapter, and withDefaultValues
     * is passed through unchanged.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        ApolloInputAdapter.writeTo(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun name(): String = "SearchContactsByPhoneNumbers"

    companion object {
        val document: String
            get() {
                // ${'$'} puts a literal dollar sign into the Kotlin string, so $input stays a
                // GraphQL variable and is not treated as a string template.
                return "query SearchContactsByPhoneNumbers(${'$'}input: ContactsByPhoneNumbersInput!) { contactsByPhoneNumbers(input: ${'$'}input) { __typename ... on ContactsByPhoneNumbersResult { contacts { fullName emails mainPhoneNumber secondaryPhoneNumbers note avatarUrl companyName extracts { ID sourceId sourceAppID externalLink externalID sourceAppLogo { png } sourceAppName } } } ... on UserInputException { code message } } }"
            }
    }

    data class SourceAppLogo(
        val png: String?
    )

    /**
     * Fields follow the extracts selection in the query text, and sourceAppLogo and sourceAppName
     * may be null.
     */
    data class Extract(
        val ID: String,
        val sourceId: String,
        val sourceAppID: String,
        val externalLink: String,
        val externalID: String,
        val sourceAppLogo: SourceAppLogo?,
        val sourceAppName: String?
    )

    data class Contact(
        val fullName: String,
        val emails: List<String>,
        val mainPhoneNumber: String,
        val secondaryPhoneNumbers: List<String>,
        val note: String?,
        val avatarUrl: String?,
        val companyName: String?,
        val extracts: List<Extract>
    )

    data class OnContactsByPhoneNumbersResult(
        val contacts: List<Contact>
    )

    data class OnUserInputException(
        val code: String,
        val message: String
    )

    /**
     * Which nullable branch holds data follows __typename, matching the two inline fragments in
     * the query text.
     */
    data class ContactsByPhoneNumbers(
        val __typename: String,
        val onContactsByPhoneNumbersResult: OnContactsByPhoneNumbersResult?,
        val onUserInputException: OnUserInputException?
    )

    data class Data(
        val contactsByPhoneNumbers: ContactsByPhoneNumbers
    ) : Query.Data
}

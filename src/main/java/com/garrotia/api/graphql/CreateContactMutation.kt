/*
 * Defines a GraphQL mutation that sends one contact input object and gets back either a phone
 * extract, a user input exception or a generic exception. The Apollo runtime writes the variables
 * through serializeVariables and sends the text from document(). It then decodes the response into
 * Data through adapter(). The nested classes mirror the selection set, so a change to the query
 * text has to be made in those classes and in the adapter as well.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import unnamed.GarrotiaExtractInput
import unnamed.CreateGarrotiaExtractDataAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.obj

data class CreateContactMutation(
    val input: GarrotiaExtractInput
) : Mutation<CreateContactMutation.Data> {
    data class Data(
        val createGarrotiaExtract: CreateGarrotiaExtract
    ) : Mutation.Data

    /**
     * The __typename value names the concrete type the server returned. The three nullable fields
     * match the three inline fragments of the document, one each.
     */
    data class CreateGarrotiaExtract(
        val __typename: String,
        val onPhoneGarrotiaExtract: OnPhoneGarrotiaExtract?,
        val onUserInputException: OnUserInputException?,
        val onGenericException: OnGenericException?
    )

    /**
     * The nullability of these fields matches the PhoneGarrotiaExtract selection. Avatar,
     * companyName and note may be absent, while the lists and names are always expected.
     */
    data class OnPhoneGarrotiaExtract(
        val ID: String,
        val avatar: String?,
        val companyName: String?,
        val emails: List<String>,
        val firstName: String,
        val lastName: String,
        val mainPhoneNumber: String,
        val secondaryPhoneNumbers: List<String>,
        val note: String?,
    )

    data class OnUserInputException(
        val code: String,
        val message: String,
    )

    data class OnGenericException(
        val code: String,
        val message: String,
    )

    /**
     * The imported adapter is wrapped with obj(), so it reads its fields inside the JSON object of
     * the response.
     */
    override fun adapter(): Adapter<Data> = CreateGarrotiaExtractDataAdapter.obj()

    override fun id(): String = "0775a697f4064eb2561d8a27787767409ab9e311510b2ef3fc8f118316e74185"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun document(): String = Companion.document

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // The key input must match the $input variable declared in the document. The input object
        // writes its own fields between beginObject and endObject, so the object stays balanced.
        writer.name("input").beginObject()
        input.writeFields(writer)
        writer.endObject()
    }

    override fun name(): String = "CreateContact"

    companion object {
        /**
         * The backslash escapes keep $input as literal GraphQL variable syntax instead of a Kotlin
         * string template.
         */
        val document: String
            get() = "mutation CreateContact(\$input: CreateGarrotiaExtractInput!) { createGarrotiaExtract(input: \$input) { __typename ... on PhoneGarrotiaExtract { ID avatar companyName emails firstName lastName mainPhoneNumber secondaryPhoneNumbers note } ... on UserInputException { code message } ... on GenericException { code message } } }"
    }
}

/*
 * Defines a GraphQL mutation that updates an existing contact and gets back the same three result
 * shapes as the create mutation. Its variables come from an ExistingContactEntity rather than a
 * plain extract input. The entity's contactId is sent as the ID, and the other fields are written
 * from the entity's extract form. The response is decoded into Data by UpdateContactDataAdapter,
 * and the nested classes mirror the selection set field for field.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.ExistingContactEntity
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import unnamed.UpdateContactDataAdapter
import com.apollographql.apollo.api.obj

data class UpdateContactMutation(
    val input: ExistingContactEntity
) : Mutation<UpdateContactMutation.Data> {
    data class Data(
        val updateGarrotiaExtract: UpdateGarrotiaExtract
    ) : Mutation.Data

    /**
     * The __typename value tells which of the three nullable fragment fields applies to a given
     * response.
     */
    data class UpdateGarrotiaExtract(
        val __typename: String,
        val onPhoneGarrotiaExtract: OnPhoneGarrotiaExtract?,
        val onUserInputException: OnUserInputException?,
        val onGenericException: OnGenericException?
    )

    data class OnPhoneGarrotiaExtract(
        val ID: String,
        val avatar: String?,
        val companyName: String?,
        val emails: List<String>,
        val firstName: String,
        val lastName: String,
        val mainPhoneNumber: String,
        val secondaryPhoneNumbers: List<String>,
        val note: String?
    )

    data class OnUserInputException(
        val code: String,
        val message: String
    )

    data class OnGenericException(
        val code: String,
        val message: String
    )

    override fun adapter(): Adapter<Data> = UpdateContactDataAdapter.obj()

    /**
     * A fixed identifier string for this operation, separate from the one the create mutation
     * returns.
     */
    override fun id(): String = "a453253e9a1fc4e7f9f393672a4384920e70c24d930eb9a310d060441677bfc9"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun document(): String = Companion.document

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("input").beginObject()
        // The ID is written first, straight from contactId. The remaining fields come from
        // converting the entity to an extract input and letting it write itself. The endObject
        // call below closes the input object that was opened above.
        writer.name("ID").value(input.contactId)
        input.toExtractInput().writeFields(writer)
        writer.endObject()
    }

    override fun name(): String = "UpdateContact"

    companion object {
        /**
         * This document differs from the create document only in the input type,
         * UpdateGarrotiaExtractInput, and the root field updateGarrotiaExtract. The selection set
         * is identical.
         */
        val document: String
            get() = "mutation UpdateContact(\$input: UpdateGarrotiaExtractInput!) { updateGarrotiaExtract(input: \$input) { __typename ... on PhoneGarrotiaExtract { ID avatar companyName emails firstName lastName mainPhoneNumber secondaryPhoneNumbers note } ... on UserInputException { code message } ... on GenericException { code message } } }"
    }
}

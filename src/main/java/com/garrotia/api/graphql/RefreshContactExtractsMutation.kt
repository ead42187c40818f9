/*
 * Describes a GraphQL mutation that asks the server to refresh a contact's extracts and reads back
 * whether it succeeded. The input fields are written into the request by hand in
 * serializeVariables, and the reply is read through RefreshContactExtractsAdapter into Data.
 */
package com.garrotia.api.graphql

import unnamed.GarrotiaExtractInput

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter

import unnamed.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import unnamed.RefreshContactExtractsAdapter
import unnamed.RefreshContactExtractsInput

/**
 * An operation object for the following GraphQL document:
 *
 * ```
 * mutation RefreshContactExtracts($input: MutationRefreshExtractsInput!) {
 *   refreshContactExtracts(input: $input) {
 *     success
 *   }
 * }
 * ```
 */
data class RefreshContactExtractsMutation(
    val input: RefreshContactExtractsInput,
) : Mutation<RefreshContactExtractsMutation.Data> {
    /**
     * Returns the fixed id from the companion; it does not follow later edits to the document
     * text.
     */
    override fun id(): String = OPERATION_ID

    /**
     * Marks the root of the response as "data" of the schema's Mutation type.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    /**
     * Every instance shares the same query text; only the input varies.
     */
    override fun document(): String = Document.document()

    /**
     * Kept equal to the name written in the document text.
     */
    override fun name(): String = OPERATION_NAME

    /**
     * Builds the input variable field by field instead of through a generated input adapter.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Opens the input object; endObject below must run after the last field, or the JSON stays
        // unbalanced.
        writer.name("input").beginObject()
        // A null phoneNumber leaves the key out, so a request without one sends an input object
        // that has no phoneNumber entry at all.
        input.phoneNumber?.let { writer.name("phoneNumber").value(it) }
        // sourceId goes through GarrotiaExtractInput.writeOptional, which decides how an absent or
        // null value is written.
        GarrotiaExtractInput.writeOptional(writer, "sourceId", input.sourceId)
        // Closes the object opened for input.
        writer.endObject()
    }

    /**
     * Reads the mutation reply into Data.
     */
    override fun adapter(): Adapter<Data> = Adapters.obj(RefreshContactExtractsAdapter)

    companion object Document {
        const val OPERATION_ID: String =
            "2df6ebf730b36f0976ef59b3d5b5abdb8eefe2d68da059c2ee9eb91f3418fe4c"

        const val OPERATION_NAME: String = "RefreshContactExtracts"

        // The $ is escaped so Kotlin keeps $input as text instead of reading it as a template.
        fun document(): String =
            "mutation RefreshContactExtracts(\$input: MutationRefreshExtractsInput!) { refreshContactExtracts(input: \$input) { success } }"
    }

    /**
     * refreshContactExtracts is non-null here, so a reply must carry it for Data to be built.
     */
    data class Data(
        val refreshContactExtracts: RefreshContactExtracts,
    ) : Mutation.Data

    /**
     * success is a non-null Boolean, so a reply carries a definite true or false.
     */
    data class RefreshContactExtracts(
        val success: Boolean,
    )
}

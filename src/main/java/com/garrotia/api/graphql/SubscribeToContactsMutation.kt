/*
 * Subscribes to contacts given as phone-number input and reads back one success flag.
 * serializeVariables writes the input as the $input variable, and the adapter from adapter() maps
 * the reply into Data.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

import unnamed.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.InputVariablesAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Mutation
import unnamed.PhoneNumbersInput
import unnamed.SubscribeToContactsAdapter

data class SubscribeToContactsMutation(
    val input: PhoneNumbersInput,
) : Mutation<SubscribeToContactsMutation.Data> {
    override fun adapter(): Adapter<Data> = Adapters.obj(SubscribeToContactsAdapter)

    override fun id(): String {
        return "1cb63cc6ab771317053829579950edd518c2c00d7ec730f576963cf70c85255c"
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun document(): String {
        return Companion.document
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Variables are written by the shared InputVariablesAdapter.writeVariables, which gets the
        // whole mutation object, rather than by an operation-specific serializer.
        InputVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun name(): String {
        return "SubscribeToContacts"
    }

    companion object Companion {
        val document: String
            get() = "mutation SubscribeToContacts(\$input: MutationSubscribeToContactsInput!) { subscribeToContacts(input: \$input) { success } }"
    }

    data class Data(
        val subscribeToContacts: SubscribeToContacts,
    ) : Mutation.Data

    /**
     * success is a non-null Boolean and the selection has no error branch, so a failed
     * subscription shows up as false or in the GraphQL errors list, not as a typed error object.
     */
    data class SubscribeToContacts(
        val success: Boolean,
    )
}

/*
 * Describes a GraphQL mutation that registers a device for push messages and reads back an
 * optional error. Variables are written by InputAdapterHolder, and the reply is read into Data
 * through RegisterPushDeviceDataAdapter. The instance holds only the input; the id, name and text
 * are fixed in the companion.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter

import unnamed.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.InputAdapterHolder
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import unnamed.RegisterPushDeviceDataAdapter
import unnamed.RegisterPushDeviceInput

/**
 * An operation object for the following GraphQL document:
 *
 * ```
 * mutation RegisterPushMessage($input: RegisterPushDeviceInput!) {
 *   registerPushDevice(input: $input) {
 *     error {
 *       type
 *       message
 *     }
 *   }
 * }
 * ```
 */
data class RegisterPushMessageMutation(
    val input: RegisterPushDeviceInput,
) : Mutation<RegisterPushMessageMutation.Data> {
    /**
     * Fixed id from the companion, independent of any change to the document text.
     */
    override fun id(): String = OPERATION_ID

    /**
     * The response root is "data" of the schema's Mutation type.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun document(): String = Document.document()

    /**
     * The operation name differs from the root field registerPushDevice; the name used here is the
     * one written after the mutation keyword.
     */
    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Passes the whole operation and both flags to InputAdapterHolder, which writes the input
        // variable.
        InputAdapterHolder.writeInput(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * Wraps the data adapter so the reply object becomes a Data instance.
     */
    override fun adapter(): Adapter<Data> = Adapters.obj(RegisterPushDeviceDataAdapter)

    companion object Document {
        const val OPERATION_ID: String =
            "52b28ffc51a7ac84821451164af52c8132681b5f6123544b3b92e0000a19ea7a"

        const val OPERATION_NAME: String = "RegisterPushMessage"

        // The $ escapes stop Kotlin from reading $input as a string template.
        fun document(): String =
            "mutation RegisterPushMessage(\$input: RegisterPushDeviceInput!) { registerPushDevice(input: \$input) { error { type message } } }"
    }

    data class Data(
        val registerPushDevice: RegisterPushDevice,
    ) : Mutation.Data

    /**
     * error is nullable; when it is present, both its type and message are non-null strings.
     */
    data class RegisterPushDevice(
        val error: Error?,
    )

    data class Error(
        val type: String,
        val message: String,
    )
}

/*
 * Wraps a GraphQL mutation that sends a device's platform and token to the server's unregister
 * field and reads back an optional error with its type and message. The instance carries its
 * input, and serializeVariables writes it under "input" through a private adapter. adapter()
 * parses the reply into UnregisterPushMessageData. The text, name and id come from the companion,
 * so all instances share them; equality comes from the data class and so follows input.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.json.JsonWriter
import unnamed.Adapters
import unnamed.RegisterPushDeviceInput
import unnamed.UnregisterPushDeviceAdapter

/**
 * An operation object for the following GraphQL document:
 *
 * ```
 * mutation UnregisterPushMessage($input: RegisterPushDeviceInput!) {
 *   unregisterPushDevice(input: $input) {
 *     error {
 *       type
 *       message
 *     }
 *   }
 * }
 * ```
 */
data class UnregisterPushMessageMutation(
    val input: RegisterPushDeviceInput,
) : Mutation<UnregisterPushMessageMutation.UnregisterPushMessageData> {
    override fun id(): String = OPERATION_ID

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun document(): String = Document.document()

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // The key is written first, and the adapter then writes devicePlatform and
        // deviceUniqueToken as its value.
        writer.name("input")
        Adapters.obj(RegisterPushDeviceInputAdapter).toJson(writer, customScalarAdapters, input)
    }

    override fun adapter(): Adapter<UnregisterPushMessageData> = Adapters.obj(UnregisterPushDeviceAdapter)

    companion object Document {
        const val OPERATION_ID: String =
            "d75d40cc71237c8a56af4dd3a324d5c641613a59624d217d68f8ec0e84249166"

        const val OPERATION_NAME: String = "UnregisterPushMessage"

        fun document(): String =
            "mutation UnregisterPushMessage(\$input: RegisterPushDeviceInput!) { unregisterPushDevice(input: \$input) { error { type message } } }"
    }

    data class UnregisterPushMessageData(
        val unregisterPushDevice: UnregisterPushDevice,
    ) : Mutation.Data

    /** A null error means the server returned none. */
    data class UnregisterPushDevice(
        val error: RegisterPushMessageMutation.Error?,
    )

    private object RegisterPushDeviceInputAdapter : Adapter<RegisterPushDeviceInput> {
        /**
         * This adapter serves only for writing variables; any read throws IllegalStateException.
         */
        override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterPushDeviceInput =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterPushDeviceInput) {
            writer.name("devicePlatform")
            // The platform is written as its rawValue string, not as its Kotlin constant name.
            writer.value(value.devicePlatform.rawValue)
            writer.name("deviceUniqueToken")
            writer.value(value.deviceUniqueToken)
        }
    }
}

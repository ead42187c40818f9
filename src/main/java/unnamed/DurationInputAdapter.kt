package unnamed

import com.apollographql.apollo.api.json.JsonReader

object DurationInputAdapter : JsonAdapter<CreatePrerecordedMessageInput> {
    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePrerecordedMessageInput {
        // Input objects are only ever serialized into requests, so reading one back is rejected.
        throw IllegalStateException("Input type used in output position")
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatePrerecordedMessageInput) {
        writer.name("durationInSeconds")
        Adapters.IntAdapter.write(writer, customScalarAdapters, value.durationInSeconds)
        // An absent isDefault writes no key at all, while a present null is written as an explicit
        // JSON null.
        if (value.isDefault is Optional.Present) {
            writer.name("isDefault")
            Adapters.present(Adapters.NullableBooleanAdapter).write(writer, customScalarAdapters, value.isDefault)
        }
        writer.name("key")
        Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.key)
        writer.name("name")
        Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.name)
    }
}

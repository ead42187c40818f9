/*
 * Serializes InputBlocks as a write-only input: body, buttons, cards and header are written only
 * when Present, and id is written on every call. Reading always throws IllegalStateException.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object InputBlocksAdapter : JsonAdapter<InputBlocks> {
  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputBlocks {
    throw IllegalStateException("Input type used in output position")
  }

  override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InputBlocks) {
    // An absent optional writes neither name nor value, so the field is left out of the object
    // rather than sent as null.
    if(value.body is Optional.Present) {
      writer.name("body")
      // Body and buttons share the same shape: a non-null list whose entries go through
      // DdKeyValueAdapter.
      Adapters.optional(Adapters.nonNull(Adapters.list(Adapters.nonNull(Adapters.nullable(DdKeyValueAdapter,
          false))))).write(writer, customScalarAdapters, value.body)
    }
    if(value.buttons is Optional.Present) {
      writer.name("buttons")
      Adapters.optional(Adapters.nonNull(Adapters.list(Adapters.nonNull(Adapters.nullable(DdKeyValueAdapter,
          false))))).write(writer, customScalarAdapters, value.buttons)
    }
    if(value.cards is Optional.Present) {
      writer.name("cards")
      Adapters.optional(Adapters.nonNull(Adapters.nullable(ModalBodyAdapter, false))).write(writer,
          customScalarAdapters, value.cards)
    }
    if(value.header is Optional.Present) {
      writer.name("header")
      Adapters.optional(Adapters.nonNull(Adapters.nullable(HeaderAdapter, false))).write(writer,
          customScalarAdapters, value.header)
    }
    // id has no Optional wrapper and is never skipped.
    writer.name("id")
    Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.id)
  }
}

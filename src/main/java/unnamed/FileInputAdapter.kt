/*
 * Writes a FileInput as the fileName, fileSizeInBytes and mimeType JSON fields, and rejects any
 * attempt to read one.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object FileInputAdapter : JsonAdapter<FileInput> {
  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FileInput {
    // Reading always throws, so this adapter can only serialize a value.
    throw IllegalStateException("Input type used in output position")
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: FileInput) {
    writer.name("fileName")
    Adapters.nonNullStringAdapter.write(writer, customScalarAdapters, value.fileName)
    writer.name("fileSizeInBytes")
    Adapters.longAdapter.write(writer, customScalarAdapters, value.fileSizeInBytes)
    writer.name("mimeType")
    Adapters.nonNullStringAdapter.write(writer, customScalarAdapters, value.mimeType)
  }
}

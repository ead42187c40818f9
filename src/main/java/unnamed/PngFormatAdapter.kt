/*
 * Reads and writes a Data object that has a single png string field, as JSON.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object PngFormatAdapter : JsonAdapter<Data> {
    val supportedFormats = listOf("png")

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var png: String? = null
        // Loops while the next name matches png, its index 0 in supportedFormats. If png repeats,
        // the last value wins, and any other name ends the loop.
        while (reader.selectName(supportedFormats) == 0) {
            png = Adapters.StringAdapter.read(reader, customScalarAdapters)
        }
        return Data(png)
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Data) {
        // Always writes the png field, even when its value is null.
        writer.name("png")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.png)
    }
}

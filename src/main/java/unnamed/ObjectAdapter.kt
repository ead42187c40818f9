/*
 * Reads and writes the internal tag of a missed inbound call: the __typename field plus the tag
 * fragment's fields, all in the same JSON object.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object ObjectAdapter : JsonAdapter<MissedInboundPhoneCall.InternalTag> {
   private val typenameKey: List<String> = listOf("__typename")
   override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MissedInboundPhoneCall.InternalTag {
      var typename: kotlin.String? = null
      while(true) {
         // selectName returns 0 only for __typename; any other name ends the scan.
         when (reader.selectName(typenameKey)) {
            0 -> typename = Adapters.NonNullStringAdapter.read(reader, customScalarAdapters)
            else -> break
         }
      }

      // Rewinding lets TagJsonAdapter read the same object from its start; if __typename is
      // missing, an input type error is then raised.
      reader.rewind()
       val tagFragment = TagJsonAdapter.read(reader, customScalarAdapters)
      return MissedInboundPhoneCall.InternalTag(
         typename = typename ?: inputTypeError(reader, "__typename"),
          tagFragment = tagFragment
      )
   }

   override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: MissedInboundPhoneCall.InternalTag) {
      writer.name("__typename")
      Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.typename)
      TagJsonAdapter.write(writer, customScalarAdapters, value.tagFragment)
   }
}

/*
 * Converts MissedInboundPhoneCall2.Caller to and from JSON. fromJson reads __typename first, then
 * reads the whole object again as a ContactResolver fragment. toJson writes __typename, followed
 * by that fragment's fields.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object TypenameAdapter5 : JsonAdapter<MissedInboundPhoneCall2.Caller> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MissedInboundPhoneCall2.Caller {
    var _typename: String? = null
    while(true) {
      when (reader.selectName(responseFields)) {
        0 -> _typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment is parsed for every typename, with no type check. The reader is rewound first
    // so the fragment adapter sees the full object.
    reader.rewind()
    val contactResolverFragment = ContactResolverAdapter.fromJson(reader,
        customScalarAdapters)
    return MissedInboundPhoneCall2.Caller(
        contactResolverFragment = contactResolverFragment,
        typename = _typename ?: missingField(reader, "__typename")
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: MissedInboundPhoneCall2.Caller,
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ContactResolverAdapter.toJson(writer, customScalarAdapters,
        value.contactResolverFragment)
  }

  val responseFields = listOf<String>(
    "__typename"
  )
}

/*
 * Reads and writes a call note Author as JSON. The __typename field decides whether the
 * PhoneTeammateResolver fragment is also parsed from the same object.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

public object PhoneTeammateResolverAdapter : JsonAdapter<CallNoteFragment.Author> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: ScalarAdapters):
      CallNoteFragment.Author {
    var __typename: String? = null
    var phoneTeammateResolver: AsPhoneTeammateResolver? = null
    // Only __typename is read here: selectName gives 0 for it, and any other result ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    val __typename__ = __typename
    // A response with no __typename fails here with IllegalStateException.
    checkNotNull(__typename__) {
      "__typename was not found"
    }
    if (possibleTypes("PhoneTeammateResolver").evaluate(customScalarAdapters.variables, __typename__,
        customScalarAdapters.deferredFragmentIds, null)) {
      // Rewinds so the nested adapter reads the whole object again, including fields the loop
      // skipped.
      reader.rewind()
      phoneTeammateResolver =
          NestedObjectAdapter.fromJson(reader, customScalarAdapters)
    }

    return CallNoteFragment.Author(
      __typename = __typename__,
      onPhoneTeammateResolver = phoneTeammateResolver
    )
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: ScalarAdapters,
    `value`: CallNoteFragment.Author
  ) {
    writer.name("__typename")
    NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Fragment fields are written only when the fragment was parsed; otherwise only __typename is
    // written.
    if (value.onPhoneTeammateResolver != null) {
      NestedObjectAdapter.toJson(writer, customScalarAdapters, value.onPhoneTeammateResolver)
    }
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}

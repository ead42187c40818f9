/*
 * Apollo adapter for a polymorphic Author that reads __typename first. For the three
 * resolver-style types, it replays the object through ContactResolverAdapter3 to fill the
 * fragment.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader
import unnamed.EngagementFragment.Author

// This adapter resolves on it's __typename field
// And decides whether the author fragment is read
object TypenameResolverAdapter : JsonAdapter<Author> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Author {
    var typename: String? = null
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // A response without __typename fails here with IllegalStateException, since the type choice
    // below needs it.
    check(typename != null) {
      "__typename was not found"
    }

    return when {
      // For typename "SystemEntity" this branch is taken and the fragment is read, while any
      // typename outside the three listed yields a null fragment. The evaluation also takes
      // falseVariables and the deferred fragment identifiers from customScalarAdapters.
      TypeConditions.evaluate(TypeConditions.possibleTypes("PhoneContactResolver", "PhoneTeammateResolver", "SystemEntity"), customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null) -> {
        // Rewinds so the fragment adapter parses the object from its start, including fields the
        // typename loop has already consumed.
        reader.rewind()
        val engagementAuthorFragment = ContactResolverAdapter3.fromJson(reader, customScalarAdapters)
        Author(
            typename = typename,
            engagementAuthorFragment = engagementAuthorFragment
            )
      }
      else -> {
        Author(
            typename = typename,
            engagementAuthorFragment = null
            )
      }
    }
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Author) {
    writer.name("__typename")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Fragment fields are written into the same object after __typename, and only when a fragment
    // was read.
    if (value.engagementAuthorFragment != null) {
      ContactResolverAdapter3.toJson(writer, customScalarAdapters, value.engagementAuthorFragment)
    }
  }
}

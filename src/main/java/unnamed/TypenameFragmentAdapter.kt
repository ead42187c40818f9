/*
 * Reads and writes the Author of BranchOutEngagementFragment as a __typename string plus an
 * engagement author fragment taken from the same JSON object.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object TypenameFragmentAdapter : JsonAdapter<BranchOutEngagementFragment.Author> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BranchOutEngagementFragment.Author {
    var `typename`: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> `typename` = Adapters.NonNullStringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // The first loop may stop partway, so the reader is rewound to the start of the object and
    // ContactResolverAdapter3 reads all of it again. The reader must therefore support rewinding.
    reader.rewind()
    val engagementAuthorFragment = ContactResolverAdapter3.read(reader,
        customScalarAdapters)
    // A missing __typename goes to JsonReaderErrors.inputTypeError.
    return BranchOutEngagementFragment.Author(
        `typename` = `typename` ?: JsonReaderErrors.inputTypeError(reader, "__typename"),
        engagementAuthorFragment = engagementAuthorFragment,
      )
  }

  override fun write(
      writer: JsonWriter2,
      customScalarAdapters: CustomScalarAdapters,
      value: BranchOutEngagementFragment.Author,
  ) {
    writer.name("__typename")
    Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.`typename`)
    ContactResolverAdapter3.write(writer, customScalarAdapters,
        value.engagementAuthorFragment)
  }
}

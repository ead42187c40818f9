package unnamed

import com.garrotia.api.graphql.GetContactExtractQuery
import com.apollographql.apollo.api.json.JsonReader

object UnionResultAdapter : JsonAdapter<GetContactExtractQuery.GarrotiaExtractById> {
  val TYPENAME_KEYS = listOf(
    "__typename",
  )

  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContactExtractQuery.GarrotiaExtractById {
    var __typename: String? = null
    var onPhoneGarrotiaExtract: GetContactExtractQuery.OnPhoneGarrotiaExtract? = null
    var onGenericException: GetContactExtractQuery.OnGenericException? = null
    // Reads only while the next name is __typename, so __typename must come first in the object or
    // the check below throws.
    while (reader.selectName(TYPENAME_KEYS) == 0) {
      __typename = Adapters.NonNullStringAdapter.read(reader, customScalarAdapters)
    }
    __typename ?: throw IllegalStateException("__typename was not found")
    // Each fragment is tested on its own, so both may match and both be filled. A fragment that
    // doesn't match stays null.
    if (TypeConditions.matches(TypeConditions.typeSet("PhoneGarrotiaExtract"), customScalarAdapters.scopeTypes, __typename, customScalarAdapters.fragmentTypes, null)) {
      // reader.p() is called before each fragment adapter reads.
      reader.p()
      onPhoneGarrotiaExtract = ContactAdapter.read(reader, customScalarAdapters)
    }
    if (TypeConditions.matches(TypeConditions.typeSet("GenericException"), customScalarAdapters.scopeTypes, __typename, customScalarAdapters.fragmentTypes, null)) {
      reader.p()
      onGenericException = ErrorJsonAdapter.read(reader, customScalarAdapters)
    }
    return GetContactExtractQuery.GarrotiaExtractById(__typename, onPhoneGarrotiaExtract, onGenericException)
  }

  /**
   * Writes __typename first, then the fields of each non-null fragment into the same object.
   */
  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: GetContactExtractQuery.GarrotiaExtractById) {
    writer.name("__typename")
    Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.typename)
    if (value.onPhoneGarrotiaExtract != null) {
      ContactAdapter.write(writer, customScalarAdapters, value.onPhoneGarrotiaExtract)
    }
    if (value.onGenericException != null) {
      ErrorJsonAdapter.write(writer, customScalarAdapters, value.onGenericException)
    }
  }
}

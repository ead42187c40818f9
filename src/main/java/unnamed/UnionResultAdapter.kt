/*
 * Converts GetContactExtractQuery.GarrotiaExtractById, which carries __typename and two optional
 * fragments, to and from JSON. fromJson first reads __typename. It then checks
 * PhoneGarrotiaExtract and GenericException in turn with possibleTypes and evaluate. When a
 * fragment applies, that fragment's adapter reads the same object again from the start. toJson
 * writes __typename and then each fragment that is non-null.
 */
package unnamed

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.GetContactExtractQuery
import com.apollographql.apollo.api.json.JsonReader

object UnionResultAdapter : Adapter<GetContactExtractQuery.GarrotiaExtractById> {
  val TYPENAME_KEYS = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContactExtractQuery.GarrotiaExtractById {
    var __typename: String? = null
    var onPhoneGarrotiaExtract: GetContactExtractQuery.OnPhoneGarrotiaExtract? = null
    var onGenericException: GetContactExtractQuery.OnGenericException? = null
    // The loop runs only while the next name is __typename, so if the object starts with any other
    // name, __typename stays null.
    while (reader.selectName(TYPENAME_KEYS) == 0) {
      __typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
    }
    // Without __typename no fragment can be chosen, so reading stops here with
    // IllegalStateException.
    __typename ?: throw IllegalStateException("__typename was not found")
    // evaluate decides from __typename, customScalarAdapters.falseVariables and
    // deferredFragmentIdentifiers whether this fragment applies.
    if (possibleTypes("PhoneGarrotiaExtract").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      // reader.rewind() is called before each fragment adapter reads.
      reader.rewind()
      onPhoneGarrotiaExtract = PhoneGarrotiaExtractAdapter.fromJson(reader, customScalarAdapters)
    }
    // Both checks run independently: a typename that matches both fills both fields, and one that
    // matches neither leaves both null.
    if (possibleTypes("GenericException").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onGenericException = ErrorJsonAdapter.fromJson(reader, customScalarAdapters)
    }
    return GetContactExtractQuery.GarrotiaExtractById(__typename, onPhoneGarrotiaExtract, onGenericException)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetContactExtractQuery.GarrotiaExtractById) {
    writer.name("__typename")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Each fragment adapter writes its fields into the same object right after __typename, with no
    // nested name.
    if (value.onPhoneGarrotiaExtract != null) {
      PhoneGarrotiaExtractAdapter.toJson(writer, customScalarAdapters, value.onPhoneGarrotiaExtract)
    }
    if (value.onGenericException != null) {
      ErrorJsonAdapter.toJson(writer, customScalarAdapters, value.onGenericException)
    }
  }
}

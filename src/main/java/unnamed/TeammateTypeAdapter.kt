/*
 * Converts a teammate-by-id query result between JSON and its model. __typename is read first, and
 * only when it matches PhoneTeammate is the same object parsed again by PhoneTeammateAdapter into
 * onPhoneTeammate.
 */
package unnamed

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.GetTeammateByIdQuery
import com.apollographql.apollo.api.json.JsonReader

object TeammateTypeAdapter : Adapter<GetTeammateByIdQuery.TeammateById> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetTeammateByIdQuery.TeammateById {
    var __typename: String? = null
    while (true) {
      // Index 0 is __typename; any other result ends the loop, leaving __typename null if it never
      // appeared.
      when (reader.B1(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename throws IllegalStateException, since the type check below needs it.
    check(__typename != null) {
      "__typename was not found"
    }
    var onPhoneTeammate: GetTeammateByIdQuery.OnPhoneTeammate? = null
    if (possibleTypes("PhoneTeammate").evaluate(customScalarAdapters.variables,
          __typename, customScalarAdapters.deferredFragments, null)) {
      // The reader has already moved past __typename, so it is rewound for PhoneTeammateAdapter to
      // read the object from its start.
      reader.rewind()
      onPhoneTeammate = PhoneTeammateAdapter.fromJson(reader, customScalarAdapters)
    }
    return GetTeammateByIdQuery.TeammateById(
      __typename = __typename,
      onPhoneTeammate = onPhoneTeammate
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetTeammateByIdQuery.TeammateById
  ) {
    writer.name("__typename")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, `value`.__typename)
    // The fragment's fields are written into the same object after __typename, and only when
    // present.
    if (`value`.onPhoneTeammate != null) {
      PhoneTeammateAdapter.toJson(writer, customScalarAdapters, `value`.onPhoneTeammate)
    }
  }
}

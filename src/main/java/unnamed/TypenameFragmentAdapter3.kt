/*
 * Reads and writes a phone call's Caller object as JSON. fromJson first scans the object's names
 * for "__typename", then rewinds the reader so ContactResolverAdapter can parse the same object
 * from its start. toJson writes the type name and then lets that adapter add its own fields to the
 * same object.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader

object TypenameFragmentAdapter3 : Adapter<PhoneCallFragment.Caller> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneCallFragment.Caller {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Without the rewind, the contact adapter would start after the fields this loop already
    // consumed.
    reader.rewind()
    val contactResolverFragment = ContactResolverAdapter.fromJson(reader, customScalarAdapters)

    // An absent "__typename" is handed to missingField rather than being stored as null.
    return PhoneCallFragment.Caller(
        __typename = __typename ?: missingField(reader, "__typename"),
        contactResolverFragment = contactResolverFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhoneCallFragment.Caller) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    ContactResolverAdapter.toJson(writer, customScalarAdapters, value.contactResolverFragment)
  }
}

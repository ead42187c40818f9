/*
 * Apollo JSON adapter for SearchContactsQuery.Data2, reading and writing its single required
 * "lookupContacts" field through LookupContactsResponseAdapter.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.SearchContactsQuery

public object LookupContactsDataAdapter : Adapter<SearchContactsQuery.Data2> {
  private val RESPONSE_NAMES: List<String> = listOf("lookupContacts")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchContactsQuery.Data2 {
    var lookupContacts: SearchContactsQuery.LookupContacts? = null
    while(true) {
      // Index 0 means "lookupContacts" was read; any other selectName result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> lookupContacts = Adapters.obj(LookupContactsResponseAdapter, true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! below throws NullPointerException if this call returns normally while the field is
    // still null.
    if (lookupContacts == null) {
      missingField(reader, "lookupContacts")
    }

    return SearchContactsQuery.Data2(
      lookupContacts = lookupContacts!!,
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchContactsQuery.Data2,
  ) {
    // The field is always written, because Data2 holds it as a required value.
    writer.name("lookupContacts")
    Adapters.obj(LookupContactsResponseAdapter, true).toJson(writer,
        customScalarAdapters, value.lookupContacts)
  }
}

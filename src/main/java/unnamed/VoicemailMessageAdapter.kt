/*
 * Converts CreateContactMutation.Contact to and from JSON. Reading matches each name against
 * FIELD_NAMES, stores the value in a local, then checks that every required field was seen before
 * building the Contact. Writing emits all nine fields in the same fixed order, and nullable fields
 * go through the nullable string adapter.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.CreateContactMutation

object VoicemailMessageAdapter : Adapter<CreateContactMutation.Contact> {
  /**
   * Order matters: selectName returns an index into this list and the branches below depend on it,
   * so ID is 0 and note is 8.
   */
  val FIELD_NAMES: List<String> = listOf("ID", "avatar", "companyName", "emails", "firstName", "lastName",
      "mainPhoneNumber", "secondaryPhoneNumbers", "note")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateContactMutation.Contact {
    var id: String? = null
    var avatar: String? = null
    var companyName: String? = null
    var emails: List<String>? = null
    var firstName: String? = null
    var lastName: String? = null
    var mainPhoneNumber: String? = null
    var secondaryPhoneNumbers: List<String>? = null
    var note: String? = null
    // Fields may arrive in any order; the else branch ends the loop on any result outside 0..8.
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        // avatar, companyName and note use the nullable adapter, so JSON null is kept and they are
        // not checked after the loop.
        1 -> avatar = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> companyName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        // emails and secondaryPhoneNumbers must be lists whose elements are all non-null strings.
        3 -> emails = Adapters.list(Adapters.NonNullStringAdapter).fromJson(reader,
            customScalarAdapters)
        4 -> firstName = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> lastName = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> mainPhoneNumber = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> secondaryPhoneNumbers =
            Adapters.list(Adapters.NonNullStringAdapter).fromJson(reader, customScalarAdapters)
        8 -> note = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField throws, so each required local is non-null afterwards and can be passed
    // straight to the constructor.
    if(id == null) missingField(reader, "ID")
    if(emails == null) missingField(reader, "emails")
    if(firstName == null) missingField(reader, "firstName")
    if(lastName == null) missingField(reader, "lastName")
    if(mainPhoneNumber == null) missingField(reader, "mainPhoneNumber")
    if(secondaryPhoneNumbers == null) missingField(reader,
        "secondaryPhoneNumbers")

    // Arguments follow the FIELD_NAMES order.
    return CreateContactMutation.Contact(
      id,
      avatar,
      companyName,
      emails,
      firstName,
      lastName,
      mainPhoneNumber,
      secondaryPhoneNumbers,
      note
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateContactMutation.Contact
  ) {
    // Only names and values are written here, with no beginObject or endObject, so the enclosing
    // object is opened and closed outside this method.
    writer.name("ID")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("avatar")
    // A null avatar is written as JSON null, not omitted.
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.avatar)

    writer.name("companyName")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.companyName)

    writer.name("emails")
    // Each list is written through the list adapter, with every element as a non-null string.
    Adapters.list(Adapters.NonNullStringAdapter).toJson(writer, customScalarAdapters, value.emails)

    writer.name("firstName")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.firstName)

    writer.name("lastName")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.lastName)

    writer.name("mainPhoneNumber")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.mainPhoneNumber)

    writer.name("secondaryPhoneNumbers")
    Adapters.list(Adapters.NonNullStringAdapter).toJson(writer, customScalarAdapters, value.secondaryPhoneNumbers)

    writer.name("note")
    // note, the last field, is written as JSON null when absent, as avatar and companyName are.
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.note)
  }
}

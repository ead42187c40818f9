/*
 * Converts the contact returned by the update-contact mutation between Apollo JSON and
 * UpdateContactMutation.Contact. fromJson reads keys in any order, matching each against
 * RESPONSE_NAMES by position, then builds the contact. toJson writes all nine fields in a fixed
 * order. Neither method opens or closes the JSON object, so the caller must place the reader or
 * writer inside it.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.UpdateContactMutation

internal object ContactAdapter: Adapter<UpdateContactMutation.Contact> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateContactMutation.Contact {
      // Every field starts null so that a key absent from the JSON can be detected after the loop.
      var id: kotlin.String? = null
      var avatar: kotlin.String? = null
      var companyName: kotlin.String? = null
      var emails: List<kotlin.String>? = null
      var firstName: kotlin.String? = null
      var lastName: kotlin.String? = null
      var mainPhoneNumber: kotlin.String? = null
      var secondaryPhoneNumbers: List<kotlin.String>? = null
      var note: kotlin.String? = null

      while (true) {
        // Branches 0 to 8 follow the order of RESPONSE_NAMES, so reordering that list without
        // these branches would store values in the wrong fields. Any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
          // avatar, companyName and note use the nullable adapter, so a JSON null is accepted and
          // kept as null.
          1 -> avatar = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> companyName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> emails = Adapters.list(Adapters.NonNullStringAdapter).fromJson(reader, customScalarAdapters)
          4 -> firstName = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> lastName = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> mainPhoneNumber = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> secondaryPhoneNumbers = Adapters.list(Adapters.NonNullStringAdapter).fromJson(reader, customScalarAdapters)
          8 -> note = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Six fields are required: a missing ID, emails, firstName, lastName, mainPhoneNumber or
      // secondaryPhoneNumbers fails through missingField with its JSON name. Example:
      // {"ID":"a","firstName":"B"} sets id and firstName, then fails on emails, the first absent
      // required field in argument order.
      return UpdateContactMutation.Contact(
        id = `id` ?: missingField(reader, "ID"),
        avatar = avatar,
        companyName = companyName,
        emails = emails ?: missingField(reader, "emails"),
        firstName = firstName ?: missingField(reader, "firstName"),
        lastName = lastName ?: missingField(reader, "lastName"),
        mainPhoneNumber = mainPhoneNumber ?: missingField(reader, "mainPhoneNumber"),
        secondaryPhoneNumbers = secondaryPhoneNumbers ?: missingField(reader, "secondaryPhoneNumbers"),
        note = note
      )
    }

    /**
     * A name is written for every field, including the optional ones when they are null, in the
     * same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateContactMutation.Contact) {
      writer.name("ID")
      Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("avatar")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.avatar)

      writer.name("companyName")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.companyName)

      writer.name("emails")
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
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.note)
    }

    /**
     * Keys passed to selectName. A key's position in this list is its branch number in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("ID", "avatar", "companyName", "emails", "firstName", "lastName", "mainPhoneNumber", "secondaryPhoneNumbers", "note")
  }

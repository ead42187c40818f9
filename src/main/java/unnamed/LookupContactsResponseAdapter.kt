/*
 * Reads and writes the LookupContacts field of a contacts search, a polymorphic object whose
 * __typename selects one of two branches. One branch is a result with items and page info, and the
 * other is a user-input exception with a code and a message. fromJson first scans for __typename,
 * then rewinds and reads the whole object again through PhoneContactReader. toJson writes
 * __typename and then whichever branch is set.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.json.writeAny

import com.garrotia.api.graphql.SearchContactsQuery
import com.apollographql.apollo.api.json.JsonReader

object LookupContactsResponseAdapter : Adapter<SearchContactsQuery.LookupContacts> {
  /**
   * Only __typename is selected in the first pass, and selectName returns its position in this
   * list.
   */
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchContactsQuery.LookupContacts {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without __typename throws IllegalStateException before either branch is read.
    checkNotNull(__typename) {
      "__typename was not found"
    }

    // Returns the reader to the start of the object so that PhoneContactReader can read the branch
    // fields.
    reader.rewind()
    val fields = PhoneContactReader.fields(reader)
    // Example: __typename "UserInputException" leaves this null and builds the exception from
    // fields["code"] and fields["message"], and those casts throw if either is missing or not a
    // string. Any typename that matches neither branch leaves both branches null.
    val onLookupContactsResult = if (__typename == "LookupContactsResult") PhoneContactReader.lookupResult(fields) else null
    val onUserInputException = if (__typename == "UserInputException") {
      SearchContactsQuery.OnUserInputException(fields["code"] as String, fields["message"] as String)
    } else {
      null
    }
    return SearchContactsQuery.LookupContacts(
      __typename = __typename,
      onLookupContactsResult = onLookupContactsResult,
      onUserInputException = onUserInputException
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchContactsQuery.LookupContacts,
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    value.onLookupContactsResult?.run {
      // Items and their extracts are written as nested maps through writeAny, and a null logo
      // stays null.
      writer.name("items").writeAny(items.map {
        mapOf("fullName" to it.fullName, "emails" to it.emails, "mainPhoneNumber" to it.mainPhoneNumber, "secondaryPhoneNumbers" to it.secondaryPhoneNumbers,
          "note" to it.note, "avatarUrl" to it.avatarUrl, "companyName" to it.companyName, "extracts" to it.extracts.map { e ->
            mapOf("ID" to e.ID, "sourceId" to e.sourceId, "sourceAppID" to e.sourceAppID, "externalLink" to e.externalLink, "externalID" to e.externalID,
              "sourceAppLogo" to e.sourceAppLogo?.let { logo -> mapOf("png" to logo.png) }, "sourceAppName" to e.sourceAppName)
          })
      })
      writer.name("pageInfo").writeAny(mapOf("currentToken" to pageInfo.currentToken, "nextToken" to pageInfo.nextToken))
    }
    // For the exception branch, code and message are written as plain values beside __typename.
    value.onUserInputException?.run { writer.name("code").value(code).name("message").value(message) }
  }
}

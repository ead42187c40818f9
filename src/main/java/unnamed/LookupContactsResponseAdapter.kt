package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.SearchContactsQuery
import com.apollographql.apollo.api.json.JsonReader

/**
 * Polymorphic result: the __typename read first decides which of the two inline fragments gets
 * parsed.
 */
object LookupContactsResponseAdapter : Adapter<SearchContactsQuery.LookupContacts> {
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
    // An object without __typename throws IllegalStateException before any fragment is parsed.
    checkNotNull(__typename) {
      "__typename was not found"
    }

    var onLookupContactsResult: SearchContactsQuery.OnLookupContactsResult? = null

    var onUserInputException: SearchContactsQuery.OnUserInputException? = null

    // Each type condition is checked on its own. A branch that does not match leaves its field
    // null.
    if (TypeConditions.collectAndApplyWithDiscriminatorValues(
        TypeConditions.typeCondition("LookupContactsResult"), customScalarAdapters.falseVariables,
        __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      // The loop above read past __typename. Rewinding lets the fragment adapter parse the whole
      // object again from the start.
      reader.rewind()
      onLookupContactsResult = ItemsPageAdapter4.fromJson(reader, customScalarAdapters)
    }

    if (TypeConditions.collectAndApplyWithDiscriminatorValues(
        TypeConditions.typeCondition("UserInputException"), customScalarAdapters.falseVariables,
        __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onUserInputException = UserInputExceptionAdapter.fromJson(reader, customScalarAdapters)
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
    // Only non-null fragments are written. Their fields go into the same object after __typename.
    if (value.onLookupContactsResult != null) {
      ItemsPageAdapter4.toJson(writer, customScalarAdapters, value.onLookupContactsResult)
    }
    if (value.onUserInputException != null) {
      UserInputExceptionAdapter.toJson(writer, customScalarAdapters, value.onUserInputException)
    }
  }
}

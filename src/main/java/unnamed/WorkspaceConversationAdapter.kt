/*
 * Reads and writes a polymorphic query result whose concrete type comes from __typename. fromJson
 * first looks for __typename. Then, for each type condition that matches, it rewinds the reader
 * and passes the whole object to that fragment's adapter. One response can therefore fill both,
 * one or neither fragment field. toJson writes __typename and then lets each fragment that is
 * present write its own fields into the same object.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.GetConversationEngagementsByLineIdAndPhoneNumberQuery

object WorkspaceConversationAdapter : Adapter<GetConversationEngagementsByLineIdAndPhoneNumberQuery.GarrotiaWorkspaceConversationByLineIdAndPhoneNumber> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetConversationEngagementsByLineIdAndPhoneNumberQuery.GarrotiaWorkspaceConversationByLineIdAndPhoneNumber {
        var __typename: String? = null
        var onGarrotiaWorkspaceConversation: GetConversationEngagementsByLineIdAndPhoneNumberQuery.OnGarrotiaWorkspaceConversation? = null
        var genericExceptionFragment: GenericExceptionFragment? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only __typename is selected in this first pass; the fragment fields are read
                // later from the rewound reader.
                0 -> __typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing __typename throws IllegalStateException, because choosing fragments depends on
        // it.
        check(__typename != null) { "__typename was not found" }
        if (TypeConditions.matches(TypeConditions.typeConditionsOf("GarrotiaWorkspaceConversation"), customScalarAdapters.objectType, __typename, customScalarAdapters.scopeTypes, null)) {
            // Rewinding lets the fragment adapter read every field of the object, including those
            // already passed while looking for __typename.
            reader.rewind()
            onGarrotiaWorkspaceConversation = OnGarrotiaWorkspaceConversationAdapter.fromJson(reader, customScalarAdapters)
        }

        // Checked apart from the first condition, so both fragments may be read for the same
        // object, each after its own rewind.
        if (TypeConditions.matches(TypeConditions.typeConditionsOf("GenericException"), customScalarAdapters.objectType, __typename, customScalarAdapters.scopeTypes, null)) {
            reader.rewind()
            genericExceptionFragment = GenericExceptionAdapter.fromJson(reader, customScalarAdapters)
        }

        return GetConversationEngagementsByLineIdAndPhoneNumberQuery.GarrotiaWorkspaceConversationByLineIdAndPhoneNumber(
            __typename = __typename,
            onGarrotiaWorkspaceConversation = onGarrotiaWorkspaceConversation,
            genericExceptionFragment = genericExceptionFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetConversationEngagementsByLineIdAndPhoneNumberQuery.GarrotiaWorkspaceConversationByLineIdAndPhoneNumber) {
        writer.name("__typename")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // Fragments that are null are skipped; present ones add their fields after __typename, in
        // the order fromJson tries them.
        value.onGarrotiaWorkspaceConversation?.let {
            OnGarrotiaWorkspaceConversationAdapter.toJson(writer, customScalarAdapters, it)
        }
        value.genericExceptionFragment?.let {
            GenericExceptionAdapter.toJson(writer, customScalarAdapters, it)
        }
    }
}

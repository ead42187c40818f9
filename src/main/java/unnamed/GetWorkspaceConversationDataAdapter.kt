/*
 * Reads and writes the data of the query for one workspace conversation by line and phone number.
 * Its required root holds either a conversation or one of four exception shapes. ResultAdapter
 * reads the typename with readTypename and passes it to fragmentIf together with each shape's own
 * type name, storing each result in that shape's slot. toJson writes the conversation fragment, or
 * __typename alone when there is none, and then any exception fragment that is set.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.GetWorkspaceConversationByLineIdAndPhoneNumberQuery
import com.garrotia.api.graphql.GetWorkspaceConversationByLineIdAndPhoneNumberQuery.GarrotiaWorkspaceConversationByLineIdAndPhoneNumber

/** The data of GetWorkspaceConversationByLineIdAndPhoneNumber: the conversation or the exception that came instead. */
object GetWorkspaceConversationDataAdapter : Adapter<GetWorkspaceConversationByLineIdAndPhoneNumberQuery.Data> {
    private val RESPONSE_NAMES = listOf("garrotiaWorkspaceConversationByLineIdAndPhoneNumber")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWorkspaceConversationByLineIdAndPhoneNumberQuery.Data {
        var result: GarrotiaWorkspaceConversationByLineIdAndPhoneNumber? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the whole root object before ResultAdapter reads it.
                0 -> result = ResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the root key is missing, missingField throws instead of giving Data with no result.
        return GetWorkspaceConversationByLineIdAndPhoneNumberQuery.Data(result ?: missingField(reader, "garrotiaWorkspaceConversationByLineIdAndPhoneNumber"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWorkspaceConversationByLineIdAndPhoneNumberQuery.Data) {
        writer.name("garrotiaWorkspaceConversationByLineIdAndPhoneNumber")
        // Writing goes through the same obj(true) wrapper as reading.
        ResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.garrotiaWorkspaceConversationByLineIdAndPhoneNumber)
    }

    private object ResultAdapter : Adapter<GarrotiaWorkspaceConversationByLineIdAndPhoneNumber> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarrotiaWorkspaceConversationByLineIdAndPhoneNumber {
            // The typename t drives every fragmentIf call below. Each call gets a set with one
            // name, and its result fills the slot named after that shape.
            val t = readTypename(reader, customScalarAdapters)
            return GarrotiaWorkspaceConversationByLineIdAndPhoneNumber(
                __typename = t,
                workspaceConversationWithUnreadFragment = reader.fragmentIf(t, setOf("GarrotiaWorkspaceConversation"), WorkspaceConversationWithUnreadFragmentAdapter, customScalarAdapters),
                unprocessableResourceExceptionFragment = reader.fragmentIf(t, setOf("UnprocessableResourceException"), UnprocessableResourceExceptionFragmentAdapter, customScalarAdapters),
                genericExceptionFragment = reader.fragmentIf(t, setOf("GenericException"), GenericExceptionAdapter, customScalarAdapters),
                userInputExceptionFragment = reader.fragmentIf(t, setOf("UserInputException"), UserInputExceptionAdapter, customScalarAdapters),
                unauthorizedExceptionFragment = reader.fragmentIf(t, setOf("UnauthorizedException"), UnauthorizedExceptionAdapter, customScalarAdapters),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarrotiaWorkspaceConversationByLineIdAndPhoneNumber) {
            // When the conversation fragment is set, its adapter writes the object and this method
            // writes no __typename. Otherwise __typename is written directly, so the object still
            // carries its type.
            val conversation = value.workspaceConversationWithUnreadFragment
            if (conversation != null) {
                WorkspaceConversationWithUnreadFragmentAdapter.toJson(writer, customScalarAdapters, conversation)
            } else {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            }
            // Each exception fragment that is set adds its fields to the same object, after the
            // typename or conversation fields.
            value.unprocessableResourceExceptionFragment?.let { UnprocessableResourceExceptionFragmentAdapter.toJson(writer, customScalarAdapters, it) }
            value.genericExceptionFragment?.let { GenericExceptionAdapter.toJson(writer, customScalarAdapters, it) }
            value.userInputExceptionFragment?.let { UserInputExceptionAdapter.toJson(writer, customScalarAdapters, it) }
            value.unauthorizedExceptionFragment?.let { UnauthorizedExceptionAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }
}

/*
 * Reads and writes the data of the teammate lookup: a required root whose value is one of three
 * result shapes, told apart by __typename. LookupTeammates reads __typename, rewinds the buffered
 * object and hands the whole object to the adapter for that shape. The slots for the other two
 * shapes stay null. toJson writes __typename and then the fields of whichever slot is filled, all
 * into the one object.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.GetTeammatesQuery

/** The data of GetTeammates: a page of teammates, or the exception the lookup ended with, by __typename. */
object GetTeammatesDataAdapter : Adapter<GetTeammatesQuery.Data2> {
    private val RESPONSE_NAMES = listOf("lookupTeammates")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTeammatesQuery.Data2 {
        var lookup: GetTeammatesQuery.LookupTeammates? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the object, which the rewind inside LookupTeammates needs.
                0 -> lookup = LookupTeammates.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the lookupTeammates key is absent, missingField throws.
        return GetTeammatesQuery.Data2(lookup ?: missingField(reader, "lookupTeammates"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTeammatesQuery.Data2) {
        writer.name("lookupTeammates")
        LookupTeammates.obj(true).toJson(writer, customScalarAdapters, value.lookupTeammates)
    }

    private object LookupTeammates : Adapter<GetTeammatesQuery.LookupTeammates> {
        private val TYPENAME = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTeammatesQuery.LookupTeammates {
            var typename: String? = null
            while (true) {
                when (reader.selectName(TYPENAME)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A result without __typename fails here with an IllegalStateException.
            checkNotNull(typename) { "__typename was not found" }
            // Rewinding before every branch lets each shape adapter read from the first key,
            // __typename included, inside the object that obj(true) already opened.
            reader.rewind()
            // A known typename fills one slot and an unknown one fills none, so such a result
            // carries only its typename.
            return when (typename) {
                "LookupTeammatesResult" -> GetTeammatesQuery.LookupTeammates(typename, ItemsPageAdapter2.fromJson(reader, customScalarAdapters), null, null)
                "GenericException" -> GetTeammatesQuery.LookupTeammates(typename, null, GenericException.fromJson(reader, customScalarAdapters), null)
                "UserInputException" -> GetTeammatesQuery.LookupTeammates(typename, null, null, ErrorAdapter2.fromJson(reader, customScalarAdapters))
                else -> GetTeammatesQuery.LookupTeammates(typename, null, null, null)
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTeammatesQuery.LookupTeammates) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // GenericException, for one, writes bare fields with no beginObject of its own, so
            // they land beside __typename in the object that obj(true) opens.
            value.onLookupTeammatesResult?.let { ItemsPageAdapter2.toJson(writer, customScalarAdapters, it) }
            value.onGenericException?.let { GenericException.toJson(writer, customScalarAdapters, it) }
            value.onUserInputException?.let { ErrorAdapter2.toJson(writer, customScalarAdapters, it) }
        }
    }

    private object GenericException : Adapter<GetTeammatesQuery.OnGenericException> {
        private val NAMES = listOf("code", "message")

        /**
         * Called directly, not through obj(), because the object is already open and rewound; the
         * loop reads its keys from where LookupTeammates left the reader.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTeammatesQuery.OnGenericException {
            var code: String? = null
            var message: String? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // code and message are both required, so a missing one throws through missingField; a
            // repeated key keeps its last value.
            return GetTeammatesQuery.OnGenericException(code ?: missingField(reader, "code"), message ?: missingField(reader, "message"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTeammatesQuery.OnGenericException) {
            writer.name("code")
            StringAdapter.toJson(writer, customScalarAdapters, value.code)
            writer.name("message")
            StringAdapter.toJson(writer, customScalarAdapters, value.message)
        }
    }
}

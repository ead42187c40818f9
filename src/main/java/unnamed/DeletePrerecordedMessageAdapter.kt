/*
 * Converts the DeletePrerecordedMessage mutation's data, reading deletePrerecordedMessage through
 * the private Result adapter inside a buffered object. Result reads that object in passes: first
 * for __typename, then, after rewinding, for the fields of the variant it names. A missing field
 * or typename throws, and toJson writes the typename followed by whichever variant is set.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.DeletePrerecordedMessageMutation

/** The data of DeletePrerecordedMessage: the deleted message's ID, or the resource that was not found. */
object DeletePrerecordedMessageAdapter : Adapter<DeletePrerecordedMessageMutation.Data> {
    private val RESPONSE_NAMES = listOf("deletePrerecordedMessage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletePrerecordedMessageMutation.Data {
        var result: DeletePrerecordedMessageMutation.DeletePrerecordedMessage? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the object; Result's rewind calls depend on it to return to
                // the object's start.
                0 -> result = Result.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return DeletePrerecordedMessageMutation.Data(result ?: missingField(reader, "deletePrerecordedMessage"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePrerecordedMessageMutation.Data) {
        writer.name("deletePrerecordedMessage")
        Result.obj(true).toJson(writer, customScalarAdapters, value.deletePrerecordedMessage)
    }

    /** The result by its __typename: a DeletedPrerecordedMessage holds the ID, a ResourceNotFoundException the fragment. */
    private object Result : Adapter<DeletePrerecordedMessageMutation.DeletePrerecordedMessage> {
        private val TYPENAME = listOf("__typename")
        /**
         * The key is spelled ID in capitals, as the JSON carries it.
         */
        private val DELETED_NAMES = listOf("ID")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletePrerecordedMessageMutation.DeletePrerecordedMessage {
            var typename: String? = null
            // First pass: only __typename is selected, and the loop ends once selectName matches
            // no further name.
            while (true) {
                when (reader.selectName(TYPENAME)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Without a __typename no variant can be chosen, so this throws IllegalStateException.
            checkNotNull(typename) { "__typename was not found" }
            var deleted: DeletePrerecordedMessageMutation.OnDeletedPrerecordedMessage? = null
            if (typename == "DeletedPrerecordedMessage") {
                // Rewinds to the object's start for a second pass that selects only ID.
                reader.rewind()
                var id: String? = null
                while (true) {
                    when (reader.selectName(DELETED_NAMES)) {
                        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // E.g. {"__typename":"DeletedPrerecordedMessage","ID":"m1"} gives this variant
                // with "m1" and leaves the not-found fragment null; a missing ID throws.
                deleted = DeletePrerecordedMessageMutation.OnDeletedPrerecordedMessage(id ?: missingField(reader, "ID"))
            }
            var notFound: ResourceNotFoundExceptionFragment? = null
            if (typename == "ResourceNotFoundException") {
                // ResourceNotFoundAdapter reads the same object again from its start.
                reader.rewind()
                notFound = ResourceNotFoundAdapter.fromJson(reader, customScalarAdapters)
            }
            // Any other typename gives both variants null.
            return DeletePrerecordedMessageMutation.DeletePrerecordedMessage(typename, deleted, notFound)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePrerecordedMessageMutation.DeletePrerecordedMessage) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Only a variant that is set is written, after the typename.
            value.onDeletedPrerecordedMessage?.let {
                writer.name("ID")
                StringAdapter.toJson(writer, customScalarAdapters, it.ID)
            }
            value.resourceNotFoundExceptionFragment?.let { ResourceNotFoundAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }
}

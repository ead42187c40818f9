/*
 * Converts the createNote mutation's response data between JSON and CreateNoteMutation.Data,
 * handing the nested object to ParticipantTypenameAdapter in both directions.
 */
package unnamed

import com.garrotia.api.graphql.CreateNoteMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

public object CreateNoteDataAdapter : Adapter<CreateNoteMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateNoteMutation.Data {
        var createNote: CreateNoteMutation.CreateNote? = null
        // Reads names until selectName returns anything other than 0, which is the index of
        // createNote in RESPONSE_FIELDS.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> createNote = ParticipantTypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // missingField throws, so a response without createNote fails here, and createNote is
        // non-null below.
        if (createNote == null) {
            missingField(reader, "createNote")
        }
        return CreateNoteMutation.Data(
            createNote = createNote
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateNoteMutation.Data) {
        // Writes only the field name and its value; opening and closing the enclosing object is
        // left to the caller.
        writer.name("createNote")
        ParticipantTypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.createNote)
  }

    /**
     * A name's position in this list is the index that selectName returns for it.
     */
    private val RESPONSE_FIELDS: List<String> = listOf("createNote")

}

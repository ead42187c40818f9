/*
 * Reads and writes the response data of the delete-contact mutation. It has one field,
 * deleteContact, which is handled by the nested success-response adapter in both directions.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.garrotia.api.graphql.DeleteContactMutation

object DeleteContactMutationAdapter:Adapter<DeleteContactMutation.Data>{
val RESPONSE_NAMES: List<String> = listOf("deleteContact")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):DeleteContactMutation.Data{
var deleteContact: DeleteContactMutation.DeleteContact? = null
while (true) {
                // Index 0 is the only known name; any other result ends the read loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                  0 -> deleteContact =  Adapters.obj(SuccessResponseAdapter).fromJson(reader, customScalarAdapters)
else -> break
                }
            }
// missingField is called when the key never appeared, so a response without deleteContact does not
// produce Data.
if (deleteContact == null) {
        missingField(reader, "deleteContact")
}
return DeleteContactMutation.Data(
        deleteContact = deleteContact
)
}
    
public override fun toJson(
      writer: JsonWriter,
customScalarAdapters: CustomScalarAdapters,
      value: DeleteContactMutation.Data
)
{writer.name("deleteContact")
// Writing uses the same nested adapter as reading, so the output has the shape that fromJson
// accepts.
Adapters.obj(SuccessResponseAdapter).toJson(writer, customScalarAdapters, value.deleteContact)
}
    
}

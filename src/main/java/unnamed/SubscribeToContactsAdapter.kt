/*
 * Apollo adapter for the SubscribeToContacts mutation's data. fromJson reads the one field and its
 * nested success flag. toJson writes the same shape back.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.garrotia.api.graphql.SubscribeToContactsMutation

/** Reads the SubscribeToContacts data: whether the subscription to the numbers' updates was taken. */
object SubscribeToContactsAdapter : Adapter<SubscribeToContactsMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeToContactsMutation.Data {
        var result: SubscribeToContactsMutation.SubscribeToContacts? = null
        // selectName returns 0 only for "subscribeToContacts", and any other result ends the loop;
        // a repeated key keeps the last value read.
        while (reader.selectName(listOf("subscribeToContacts")) == 0) {
            reader.beginObject()
            result = SubscribeToContactsMutation.SubscribeToContacts(SuccessFlag.read(reader, customScalarAdapters))
            reader.endObject()
        }
        // If the field never appeared, missingField throws rather than returning partial data.
        return SubscribeToContactsMutation.Data(result ?: missingField(reader, "subscribeToContacts"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscribeToContactsMutation.Data) {
        writer.name("subscribeToContacts").beginObject().name("success").value(value.subscribeToContacts.success).endObject()
    }
}

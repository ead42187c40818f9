/*
 * Reads and writes the Apollo JSON of a conversation's metadata. The outer adapter handles the
 * whatsapp field and passes its object to the nested WhatsappAdapter, which handles the closing
 * time through DateAdapterProvider.dateAdapter. Both readers loop over selectName until it returns
 * a value outside their list. Both writers emit every field and write null where a value is
 * missing.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.GetConversationCustomerServiceWindowClosingTimeQuery.Metadata
import com.garrotia.api.graphql.GetConversationCustomerServiceWindowClosingTimeQuery.Whatsapp

/** The conversation's metadata { whatsapp { customerServiceWindowClosingTime } }, each level nullable. */
object MetadataAdapter : Adapter<Metadata> {
    /**
     * The position in this list is what selectName returns, so 0 means whatsapp.
     */
    private val RESPONSE_NAMES = listOf("whatsapp")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Metadata {
        var whatsapp: Whatsapp? = null
        // The else branch ends the loop, and a field that is never read stays null in the result.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() reads the nested object and nullable() lets a JSON null through as null.
                0 -> whatsapp = WhatsappAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Metadata(whatsapp = whatsapp)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Metadata) {
        writer.name("whatsapp")
        WhatsappAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.whatsapp)
    }

    private object WhatsappAdapter : Adapter<Whatsapp> {
        private val RESPONSE_NAMES = listOf("customerServiceWindowClosingTime")

        /**
         * Same loop as the outer reader, with 0 meaning customerServiceWindowClosingTime.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Whatsapp {
            var closingTime: java.util.Date? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> closingTime = DateAdapterProvider.dateAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Whatsapp(customerServiceWindowClosingTime = closingTime)
        }

        /**
         * The field name is written even when the date is null, so the key is always present.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Whatsapp) {
            writer.name("customerServiceWindowClosingTime")
            DateAdapterProvider.dateAdapter.nullable().toJson(writer, customScalarAdapters, value.customerServiceWindowClosingTime)
        }
    }
}

/*
 * Reads and writes conversation metadata that has one optional whatsapp field. Both directions
 * wrap CustomerServiceWindowAdapter in a nullable adapter, so a JSON null and a null property map
 * onto each other.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object WhatsappDataAdapter : JsonAdapter<WorkspaceConversationFragment.Metadata> {
    private val responseNames: List<String> = Collections2.listOf("whatsapp")

    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): WorkspaceConversationFragment.Metadata {
        // Stays null when the field is absent from the JSON.
        var whatsapp: WorkspaceConversationFragment.Whatsapp? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // The nullable wrapper also accepts an explicit JSON null for this field.
                0 -> whatsapp = Adapters.nullable(Adapters.invoke(CustomerServiceWindowAdapter))
                    .read(reader, customScalarAdapters)

                else -> break
            }
        }

        return WorkspaceConversationFragment.Metadata(
            whatsapp
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: WorkspaceConversationFragment.Metadata
    ) {
        // The field name is written even when value.whatsapp is null, and the nullable wrapper
        // writes the null value.
        writer.name("whatsapp")
        Adapters.nullable(Adapters.invoke(CustomerServiceWindowAdapter))
            .toJson(
                writer,
                customScalarAdapters,
                value.whatsapp
            )
    }
}

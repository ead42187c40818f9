/*
 * Converts DraftContent to and from JSON using a converter built from the injected one plus
 * adapters for the whole draft, its media details and its WhatsApp template components. Both
 * conversions return null for null input and also, after logging a warning, for any exception.
 */
package unnamed

import com.garrotia.service.db.model.workspace.json.DraftContent
import com.garrotia.service.db.model.workspace.json.DraftContentAdapter
import com.garrotia.service.db.model.workspace.json.MediaDetailAdapter
import com.garrotia.service.db.model.workspace.json.WhatsAppComponentAdapter

class DraftContentJsonConverter(
    gson: JsonConverter,
    private val logger: Logger2,
    fileInfoRepository: UriResolver,
) {
    private val gson: JsonConverter

    init {
        this@DraftContentJsonConverter.gson =
            gson.newBuilder()
                .registerTypeAdapter(
                    DraftContent::class.java,
                    DraftContentAdapter(),
                )
                .registerTypeAdapter(
                    DraftContent.Media.MediaDetail::class.java,
                    MediaDetailAdapter(fileInfoRepository),
                )
                .registerTypeAdapter(
                    DraftContent.WhatsAppTemplate.Component::class.java,
                    WhatsAppComponentAdapter(logger),
                )
                .create()
    }

    fun serializeDraftContent(draftContent: DraftContent?): String? {
        return try {
            // Any exception is caught here rather than propagated, so a caller sees null on
            // failure and cannot tell it apart from null input.
            if (draftContent != null) gson.toJson(draftContent, DraftContent::class.java) else null
        } catch (e: Exception) {
            logger.warning("Failed to convert DraftContent to json", e)
            null
        }
    }

    fun parseDraftContent(value: String?): DraftContent? {
        return try {
            // Malformed JSON likewise ends in a logged warning and a null result, not an
            // exception.
            if (value != null) gson.fromJson(value, DraftContent::class.java) else null
        } catch (e: Exception) {
            logger.warning("Failed to convert json to DraftContent", e)
            null
        }
    }
}

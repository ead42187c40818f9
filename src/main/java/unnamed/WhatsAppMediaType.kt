/*
 * A media type tied to a line: MIME type, extensions, maxSize.
 */
package unnamed

import com.garrotia.entity.reference.LineId

data class WhatsAppMediaType(
    val id: String,
    val lineId: LineId,
    val mimeType: String,
    val extension: List<String>,
    val maxSize: Int,
)

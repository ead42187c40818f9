/*
 * Immutable media type tied to a line, with its allowed extensions and a size limit.
 */
package unnamed

import com.garrotia.entity.reference.LineId

data class LineMediaType(
    val id: String,
    val lineId: LineId,
    val mimeType: String,
    val extension: List<String>,
    val maxSize: Int,
)

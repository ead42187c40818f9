/*
 * Groups a cached line with its media types and WhatsApp media types.
 */
package unnamed

data class LineQueryModel(
    val line: CacheLine,
    val mediaTypes: List<LineMediaType>,
    val whatsAppMediaTypes: List<WhatsAppMediaType>,
)

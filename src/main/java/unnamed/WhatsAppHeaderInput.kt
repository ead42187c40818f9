/*
 * Holds the optional header parts of a WhatsApp message; all five fields default to
 * Optional.Absent, so callers set only the parts they supply.
 */
package unnamed

data class WhatsAppHeaderInput(
    val document: Optional<WhatsAppCustomInput> = Optional.Absent,
    val image: Optional<WhatsAppCustomInput> = Optional.Absent,
    val location: Optional<HeaderLocation> = Optional.Absent,
    val text: Optional<WhatsAppCustomInput> = Optional.Absent,
    val video: Optional<WhatsAppCustomInput> = Optional.Absent,
)

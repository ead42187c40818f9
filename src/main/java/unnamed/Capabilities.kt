package unnamed

/** What a line can do besides calls, as the line picker shows it: WhatsApp, SMS and MMS. */
data class Capabilities(
    val isWhatsapp: Boolean,
    val isSms: Boolean,
    val isMms: Boolean,
)

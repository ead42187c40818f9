package unnamed

/**
 * The id of a WhatsApp template, as the template listing gives it.
 */
@JvmInline
value class TemplateId(val value: String)

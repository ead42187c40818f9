/*
 * Message text element for an SMS, printed as Sms(text=...).
 */
package unnamed

public data class SmsContent(
    override val text: String
) : TextElement, TextElement.Message {
    override fun toString(): String = "Sms(text=$text)"
}

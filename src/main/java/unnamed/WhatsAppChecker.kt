package unnamed

/** Whether the current user may send WhatsApp messages. */
interface WhatsAppChecker {
    suspend fun isUserAllowedToSendWhatsApp(): Boolean
}

package unnamed

/** Whether the composer may offer WhatsApp to the current user. */
interface WhatsAppUseCase : WhatsAppChecker {
    suspend fun isAbleToSendWhatsApp(): Boolean = isUserAllowedToSendWhatsApp()
}

/*
 * Suspending lookup of a number uuid's registration status, possibly null.
 */
package unnamed

interface WhatsAppConfigSource {
    suspend fun getWhatsAppRegistrationStatus(numberUuid: String): String?
}

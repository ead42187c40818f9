/*
 * Identifies a contact either by phone number or by teammate id.
 */
package unnamed

sealed class ContactIdentifier {
    data class PhoneNumber(val value: String) : ContactIdentifier()
    data class TeammateId(val value: String) : ContactIdentifier()
}

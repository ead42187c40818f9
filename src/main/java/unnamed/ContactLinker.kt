/*
 * Declares a suspending call linking a contact by a local id and a phone-number id, both nullable.
 */
package unnamed

interface ContactLinker {
    suspend fun linkContact(localContactId: Int?, contactPhoneNumberAsId: String?)
}

/*
 * Names the other party of a conversation by phone number, with contact info that may be null.
 */
package unnamed

data class Interlocutor(
    val people: ContactInfo?,
    val phoneNumber: String
)

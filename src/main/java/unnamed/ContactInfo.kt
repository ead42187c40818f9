package unnamed

/**
 * A person or team the app can show: contacts, teammates, local and external contacts.
 */
interface ContactInfo {
    val id: Int
    val avatar: String?
    val initials: String?
    val firstName: String?
    val lastName: String?
    val name: String?
    val company: String?
    val phoneNumber: String?
}

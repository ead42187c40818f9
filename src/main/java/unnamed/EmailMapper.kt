package unnamed

/**
 * The e-mail rows of the contact and teammate details: an address with its label, when it has one.
 */
class EmailMapper {
    fun map(address: String, label: String? = null): EmailItem = Email(address, label)
}

package unnamed

/**
 * Represent a contact and all its fields
 *
 * @param id the contact id
 * @param companyName the contact company name
 * @param firstName the contact first name
 * @param lastName the contact last name
 * @param information some info about the contact
 * @param pictureUrl the url of the contact picture, null if no picture
 * @param initialMainPhoneNumber contact main phone number before edit, null if no main phone number
 * @param editableMainPhoneNumber contact main phone number after edit, null if no main phone number
 * @param secondaryPhoneNumbers all the contact secondary phone numbers
 * @param emails all the contact email addresses
 */
data class ContactExtract(
    val id: String?,
    val companyName: String?,
    val firstName: String,
    val lastName: String,
    val information: String?,
    val pictureUrl: String?,
    val initialMainPhoneNumber: PhoneInput?,
    val editableMainPhoneNumber: PhoneInput?,
    val secondaryPhoneNumbers: List<PhoneInput>,
    val emails: List<String>,
    val garrotiaId: String?,
) {
    /**
     * Phone numbers are compared after stripping non-word characters, so formatting alone never
     * makes two contacts unequal. For example, "555-0100" and "555 0100" both become "5550100".
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ContactExtract

        if (id != other.id) return false
        if (companyName != other.companyName) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (information != other.information) return false
        if (pictureUrl != other.pictureUrl) return false
        if (initialMainPhoneNumber?.phoneNumber.stripNonWordCharacters() != other.initialMainPhoneNumber?.phoneNumber.stripNonWordCharacters()) return false
        if (editableMainPhoneNumber?.phoneNumber.stripNonWordCharacters() != other.editableMainPhoneNumber?.phoneNumber.stripNonWordCharacters()) return false
        // Secondary numbers are compared in order, so the same numbers in a different order are
        // unequal.
        if (secondaryPhoneNumbers.map { it.phoneNumber.stripNonWordCharacters() } != other.secondaryPhoneNumbers.map { it.phoneNumber.stripNonWordCharacters() }) return false
        if (emails != other.emails) return false
        if (garrotiaId != other.garrotiaId) return false

        return true
    }

    /**
     * This must normalize phone numbers exactly as equals does, or equal contacts would get
     * different hashes.
     */
    override fun hashCode(): Int {
        // In Kotlin, hashCode() on a null value returns 0, so nullable fields need no null check.
        var result = id.hashCode()
        result = 31 * result + companyName.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + information.hashCode()
        result = 31 * result + pictureUrl.hashCode()
        result = 31 * result + initialMainPhoneNumber?.phoneNumber.stripNonWordCharacters().hashCode()
        result = 31 * result + editableMainPhoneNumber?.phoneNumber.stripNonWordCharacters().hashCode()
        result = 31 * result + secondaryPhoneNumbers.map { it.phoneNumber.stripNonWordCharacters() }.hashCode()
        result = 31 * result + emails.hashCode()
        result = 31 * result + garrotiaId.hashCode()
        return result
    }

    /**
     * Removes every character other than letters, digits and underscore, and keeps null as null.
     * For example, "+1 (555) 010-0000" becomes "15550100000".
     */
    fun String?.stripNonWordCharacters(): String? {
        return this?.replace(Regex("\\W+"), "")
    }
}

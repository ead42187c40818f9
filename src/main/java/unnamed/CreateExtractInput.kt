/*
 * Immutable input holding a new contact's names, main and secondary phone numbers, emails, and
 * optional avatar, company and note, with value equality written by hand over all eight
 * properties.
 */
package unnamed

class CreateExtractInput(
    val avatarUrl: Optional<String>,
    val companyName: Optional<String>,
    val emails: List<String>,
    val firstName: String,
    val lastName: String,
    val mainPhoneNumber: String,
    val note: Optional<String>,
    val secondaryPhoneNumbers: List<String>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes instead of using is means an instance of a subclass is never
        // equal to an instance of this class.
        if (other == null || other::class != this::class) return false
        other as CreateExtractInput
        if (avatarUrl != other.avatarUrl) return false
        if (companyName != other.companyName) return false
        if (emails != other.emails) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (mainPhoneNumber != other.mainPhoneNumber) return false
        if (note != other.note) return false
        if (secondaryPhoneNumbers != other.secondaryPhoneNumbers) return false
        return true
    }

    /**
     * Combines the same eight properties as equals, in the same order, multiplying by 31 at each
     * step, so equal inputs hash equally; Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result: Int = avatarUrl.hashCode()
        result = 31 * result + companyName.hashCode()
        result = 31 * result + emails.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + mainPhoneNumber.hashCode()
        result = 31 * result + note.hashCode()
        result = 31 * result + secondaryPhoneNumbers.hashCode()
        return result
    }

    override fun toString(): String {
        // Lists every property, with the lists and Optional wrappers shown as their own toString
        // renders them.
        return "CreateGarrotiaExtractInput(avatarUrl=$avatarUrl, companyName=$companyName, emails=$emails, firstName=$firstName, lastName=$lastName, mainPhoneNumber=$mainPhoneNumber, note=$note, secondaryPhoneNumbers=$secondaryPhoneNumbers)"
    }
}

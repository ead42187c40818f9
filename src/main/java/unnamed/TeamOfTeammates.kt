/*
 * Describes a team as a ContactInfo: an id, a name and a count of available teammates, plus
 * optional name, company and picture fields. The ContactInfo properties are mapped onto these
 * fields through getters. Equals, hashCode and toString cover all eight constructor values.
 */
package unnamed

class TeamOfTeammates(
    override val id: Int,
    override val name: String,
    val numberOfTeammatesAvailable: Int,
    override val firstName: String? = null,
    override val lastName: String? = null,
    val fullName: String? = null,
    val companyName: String? = null,
    val picture: String? = null,
) : ContactInfo {

    override val avatar: String?
        get() = picture
    /**
     * displayName reads fullName and is not one of the ContactInfo overrides here.
     */
    val displayName: String?
        get() = fullName
    override val company: String?
        get() = companyName
    /**
     * initials returns firstName as stored, without deriving letters from it.
     */
    override val initials: String?
        get() = firstName
    /**
     * phoneNumber returns lastName as stored, and both are null unless they are passed in.
     */
    override val phoneNumber: String?
        get() = lastName

    /**
     * Compares all eight stored values, including numberOfTeammatesAvailable, so the same team
     * with a changed available count is a different value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeamOfTeammates) return false

        if (this.id != other.id) return false
        if (this.name != other.name) return false
        if (this.numberOfTeammatesAvailable != other.numberOfTeammatesAvailable) return false
        if (this.firstName != other.firstName) return false
        if (this.lastName != other.lastName) return false
        if (this.fullName != other.fullName) return false
        if (this.companyName != other.companyName) return false
        if (this.picture != other.picture) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + numberOfTeammatesAvailable.hashCode()
        // Each null optional field adds 0, so a team with all five optional fields null hashes
        // from id, name and count alone.
        result = result * 31 + (firstName?.hashCode() ?: 0)
        result = result * 31 + (lastName?.hashCode() ?: 0)
        result = result * 31 + (fullName?.hashCode() ?: 0)
        result = result * 31 + (companyName?.hashCode() ?: 0)
        result = result * 31 + (picture?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TeamOfTeammates(id=$id, name=$name, numberOfTeammatesAvailable=$numberOfTeammatesAvailable, firstName=$firstName, lastName=$lastName, fullName=$fullName, companyName=$companyName, picture=$picture)"
    }
}

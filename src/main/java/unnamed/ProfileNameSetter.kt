/*
 * Declares setters for a profile's first, last and company names.
 */
package unnamed

interface ProfileNameSetter {
    fun setFirstName(firstName: String)
    fun setLastName(lastName: String)
    fun setCompanyName(companyName: String)
}

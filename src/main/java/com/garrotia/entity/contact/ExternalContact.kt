/*
 * Contact from an external source that satisfies ContactInfo and ContactData by mapping its own
 * fields onto their properties.
 */
package com.garrotia.entity.contact

import unnamed.ContactData
import unnamed.ContactInfo

data class ExternalContact(
    override val id: Int,
    override val firstName: String? = null,
    override val lastName: String? = null,
    val fullName: String? = null,
    val companyName: String? = null,
    val picture: String? = null,
    val source: Source,
    override val phoneNumber: String,
) : ContactInfo, ContactData {
    /**
     * name, company and avatar forward fullName, companyName and picture; none is built from
     * firstName or lastName.
     */
    override val name: String?
        get() = fullName

    override val company: String?
        get() = companyName

    override val avatar: String?
        get() = picture

    /**
     * Returns the whole firstName, or null when absent, rather than letters taken from the names.
     */
    override val initials: String?
        get() = firstName

    enum class Source {
        ANONYMOUS, INTERCOM, UNKNOWN
    }
}

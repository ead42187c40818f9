/*
 * Row of a recently contacted phone number and when it expires.
 */
package unnamed

import java.util.Date

data class RecentContact(
    val phoneNumberAsId: String,
    val expirationDate: Date,
)

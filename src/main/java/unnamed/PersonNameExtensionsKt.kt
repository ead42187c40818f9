/*
 * Builds a user's space-joined full name and initials from the first and last names.
 */
package unnamed

import com.garrotia.core.extensions.firstLetterOf

fun User.fullName(): String =
    "$firstName $lastName"

fun User.initials(): String =
    firstName.firstLetterOf() + lastName.firstLetterOf()

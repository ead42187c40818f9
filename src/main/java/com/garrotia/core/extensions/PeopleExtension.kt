/*
 * Derives display names, initials and sort keys for contact entries, with fallbacks that depend on
 * the Contact or LocalContact subtype.
 */
package com.garrotia.core.extensions

import java.util.Locale
import unnamed.Contact
import unnamed.ContactInfo
import unnamed.LocalContact

/**
 * A "first last" name is used only when both parts are non-blank. Contact types other than these
 * two, with no name or company, yield an empty string.
 */
fun ContactInfo.getDisplayedName(formattedNumber: (rawNumber: String) -> String = { it }) = when {
    !name.isNullOrBlank() -> name.orEmpty()
    !firstName.isNullOrBlank() && !lastName.isNullOrBlank() -> "$firstName $lastName"
    !company.isNullOrBlank() -> company.orEmpty()
    this is Contact -> formattedNumber(phoneNumber)
    // A LocalContact with no numbers passes an empty string to formattedNumber.
    this is LocalContact -> formattedNumber(phoneNumbers.firstOrNull().orEmpty())
    else -> ""
}

/**
 * When both name letters come out empty, the initials come from name, or from avatar if name is
 * blank. Upper-casing with Locale.ROOT avoids locale-specific letter mappings.
 */
val ContactInfo.initials: String
    get() = ((firstName.firstLetterOf() + lastName.firstLetterOf()).takeIf { it.isNotEmpty() }
        ?: if (name.isNullOrBlank()) avatar.firstLetterOf() else name!!.initials()).uppercase(Locale.ROOT)

/**
 * A Contact sorts only by its name. Other types fall back to the trimmed first and last names, and
 * the result is lowercased, or null when nothing is usable.
 */
fun ContactInfo.getSortName(): String? = when (this) {
    is Contact -> name.takeIf { it.isNullOrBlank().not() }
    else ->
        if (lastName.isNullOrBlank() && firstName.isNullOrBlank()) {
            name.takeIf { it.isNullOrBlank().not() }
        } else {
            // For example, a null first name and a last name "Smith" give " Smith", trimmed to
            // "Smith" and lowercased to "smith".
            name.takeIf { it.isNullOrBlank().not() } ?: "${firstName.orEmpty()} ${lastName.orEmpty()}".trim()
        }
}?.lowercase()

/**
 * Null sort names go last, and sortedWith is stable, so equal keys keep their input order.
 */
fun <T : ContactInfo> List<T>.sortByDisplayName(): List<T> =
    sortedWith(compareBy(nullsLast(naturalOrder<String>())) { it.getSortName() })

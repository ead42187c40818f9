package com.garrotia.people.details.contact

import unnamed.Contact

/**
 * What the contact details screen receives for the number it shows (from the interactor's
 * observeNumber).
 */
sealed class ContactInfo {
    /** The contact, each of its numbers' SMS capability, and whether the user may delete contacts. */
    data class Loaded(
        val contact: Contact,
        val isSmsEnabled: Map<String, Boolean>,
        val canAdminCall: Boolean,
    ) : ContactInfo()

    /** The contact was deleted or is found nowhere. */
    data object Deleted : ContactInfo()

    /** An event that brings no contact. */
    data object Ignored : ContactInfo()
}

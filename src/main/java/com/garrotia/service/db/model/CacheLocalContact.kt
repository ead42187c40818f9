/*
 * Holds a contact read from the device. The name parts, company and picture may be null, the
 * emails may be null, and the phone numbers are a list that is never null.
 */
package com.garrotia.service.db.model

import unnamed.CacheContactEmail

data class CacheLocalContact(
    val id: Int,
    val contactId: String,
    val contactUri: String,
    val companyName: String?,
    val givenName: String?,
    val middleName: String?,
    val familyName: String?,
    val displayName: String?,
    val pictureUri: String?,
    val phoneNumbers: List<String>,
    val emails: List<CacheContactEmail>?,
)

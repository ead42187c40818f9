package com.garrotia.people.edition

import unnamed.ContactExtract

/**
 * Loads the contact the form edits: an empty one for a creation, the stored one for an edition.
 */
interface ContactLoader {

    suspend fun getContact(garrotiaId: String, preFilledPhoneNumber: String?): LoadResult

    sealed class LoadResult

    data class Loaded(val contact: ContactExtract, val defaultCountryCode: String) : LoadResult()

    data class LoadFailed(val error: Throwable) : LoadResult()
}

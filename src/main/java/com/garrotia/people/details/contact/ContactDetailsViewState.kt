/*
 * Holds everything the contact details screen draws, from header text to phone lines, notes and
 * button states. EMPTY is the loading placeholder, and the mapper copies it to build its error
 * state.
 */
package com.garrotia.people.details.contact

import unnamed.CrmSourceViewState
import unnamed.EditButtonState
import unnamed.EmailItem
import unnamed.PhoneNumberViewState2

/**
 * The list fields are nullable because EMPTY sets them to null. A mapped contact always has lines
 * and emails.
 */
data class ContactDetailsViewState(
    val avatar: String?,
    val initials: String?,
    val name: String,
    val company: String?,
    val via: String?,
    val lines: List<PhoneNumberViewState2>?,
    val emails: List<EmailItem>?,
    val sources: List<CrmSourceViewState>?,
    val note: String?,
    val createdBy: String?,
    val editButtonState: EditButtonState,
    val isDeleteButtonVisible: Boolean,
    val isLoaderVisible: Boolean,
    val isError: Boolean
) {
    companion object {
        /**
         * Loading state: the loader is on, there is no error, the name is blank and the edit
         * button has no badges, so onlyGarrotiaIntegrations is false.
         */
        val EMPTY =
            ContactDetailsViewState(
                avatar = null,
                initials = null,
                name = "",
                company = null,
                via = null,
                lines = null,
                emails = null,
                sources = null,
                note = null,
                createdBy = null,
                editButtonState = EditButtonState(false, LinkedHashMap()),
                isDeleteButtonVisible = false,
                isLoaderVisible = true,
                isError = false
            )
    }
}

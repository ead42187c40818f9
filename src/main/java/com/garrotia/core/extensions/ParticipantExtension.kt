/*
 * Participant helpers: an answering check, display name and initials fallbacks, a list comparison
 * that ignores call ids, and a name sort.
 */
package com.garrotia.core.extensions

import com.garrotia.entity.ParticipantState
import unnamed.Participant

/**
 * The user id is compared as a string, so currentUserId 12 matches a participant whose userId is
 * "12".
 */
fun List<Participant>.hasAnsweringParticipant(currentUserId: Int) = firstOrNull {
    it.userId == currentUserId.toString() && it.state == ParticipantState.ANSWERING
} != null

fun Participant.getDisplayedName(formattedNumber: (rawNumber: String) -> String = { it }) = when {
    // Blank names are skipped, so a full name of only spaces falls through to the company name,
    // then to the formatted contact number.
    !fullName.isNullOrBlank() -> checkNotNull(fullName)
    !companyName.isNullOrBlank() -> checkNotNull(companyName)
    else -> formattedNumber(contactNumber)
}

val Participant.initials: String
    get() = when {
        // The company name is used only when both personal names are empty; otherwise whichever of
        // the two names are present are combined.
        firstName.isNullOrEmpty() && lastName.isNullOrEmpty() -> companyName.firstLetterOf()
        firstName.isNullOrEmpty() && !lastName.isNullOrEmpty() -> lastName.firstLetterOf()
        lastName.isNullOrEmpty() && !firstName.isNullOrEmpty() -> firstName.firstLetterOf()
        else -> "${firstName.firstLetterOf()}${lastName.firstLetterOf()}"
    }

// Compares both lists while ignoring each participant's call id
fun List<Participant>.hasSameParticipants(others: List<Participant>): Boolean {
    // The result is plain list equality, so the same participants in a different order compare
    // unequal.
    val listOfParticipantsWithEmptyCallId = this.map { it.copy(callId = "") }
    val otherListOfParticipantsWithEmptyCallId = others.map { it.copy(callId = "") }

    return listOfParticipantsWithEmptyCallId == otherListOfParticipantsWithEmptyCallId
}

/**
 * Sorts by fullName, then by companyName; compareBy places null values before non-null ones.
 */
fun List<Participant>.sortByName() = this.sortedWith(
    compareBy<Participant>({ it.fullName }, { it.companyName })
)

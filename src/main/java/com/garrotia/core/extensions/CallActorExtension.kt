/*
 * Picks the name shown for a call actor and detects anonymous actors by a literal phone number
 * value.
 */
package com.garrotia.core.extensions

import unnamed.CallActor

/**
 * The anonymous check wins even over an attached contact, and onFormatNumber is applied only to
 * numbers, never to names.
 */
fun CallActor.computeName(anonymousTranslated: String, onFormatNumber: (String) -> String = { it }): String {
    return when {
        isAnonymous() -> anonymousTranslated
        contact != null -> contact!!.getDisplayedName { onFormatNumber(it) }
        phoneNumber != null -> onFormatNumber(phoneNumber)
        else -> anonymousTranslated
    }
}

fun CallActor.isAnonymous(): Boolean = phoneNumber == "anonymous"

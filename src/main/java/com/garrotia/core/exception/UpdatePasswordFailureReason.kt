/*
 * Lists the ways a password update can fail, with OTHER covering any unlisted case.
 */
package com.garrotia.core.exception

enum class UpdatePasswordFailureReason {
    INVALID_CURRENT_PASSWORD,
    NEW_PASSWORD_EQUALS_CURRENT_PASSWORD,
    NEW_PASSWORD_ALREADY_TAKEN_IN_PAST,
    NEW_PASSWORD_TOO_SHORT,
    NEW_PASSWORD_INVALID_FORMAT,
    ACCOUNT_BLOCKED,
    OTHER
}

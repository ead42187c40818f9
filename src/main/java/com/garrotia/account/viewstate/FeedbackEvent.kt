/*
 * Lists the account feedback outcomes: one success, three failure kinds.
 */
package com.garrotia.account.viewstate

enum class FeedbackEvent {
    CHANGE_PASSWORD_SUCCESS,
    LINE_SHARING_FAILED_TO_OPEN,
    EDIT_ERROR,
    GENERIC_ERROR
}

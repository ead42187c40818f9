/*
 * Names feedback outcomes: a successful reopen or close, and three kinds of failure.
 */
package com.garrotia.conversationdetail.ui.header

enum class FeedbackEvent {
    REOPEN_SUCCESS,
    CLOSE_SUCCESS,
    INVALID_PHONE_NUMBER,
    USER_ALREADY_IN_CALL,
    GENERIC_ERROR,
}

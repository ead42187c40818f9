/*
 * Analytics sections, each with a fixed snake_case value. Tab entries drop the suffix, so
 * PEOPLE_TAB sends people, not people_tab.
 */
package com.garrotia.entity.analytics

enum class Section(val value: String) {
    INBOX_OPEN_MAIN("inbox_open_main"),
    INBOX_OPEN_CALLS("inbox_open_calls"),
    INBOX_OPEN_MESSAGES("inbox_open_messages"),
    HISTORY("history"),
    DIALER_SCREEN("dialer_screen"),
    PEOPLE_TAB("people"),
    SETTINGS("settings"),
    CALL_DETAILS("call_details"),
    MESSAGING_TAB("messaging"),
}

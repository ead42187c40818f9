/*
 * Lists the same four feedback themes as FeedbackThemeState, as a separate enum type.
 */
package com.garrotia.banner

enum class FeedbackThemeStateOld {
    Info,
    Error,
    Warning,
    Success
}

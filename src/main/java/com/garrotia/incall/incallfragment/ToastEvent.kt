/*
 * Toast kinds, covering a missing line and an unauthorized number.
 */
package com.garrotia.incall.incallfragment

enum class ToastEvent {
    NO_LINE,
    UNAUTHORIZED_NUMBER
}

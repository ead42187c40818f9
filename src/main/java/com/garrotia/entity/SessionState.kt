/*
 * Session states, with isUnGrantedPermission true for the microphone, phone, notifications and
 * doze entries and false for all others.
 */
package com.garrotia.entity

enum class SessionState(
    val isUnGrantedPermission: Boolean = false,
) {
    USER_NOT_SIGNED,
    LANGUAGE_UNSET,
    MICRO_PERMISSION_UNGRANTED(true),
    PHONE_PERMISSION_UNGRANTED(true),
    NOTIFICATIONS_PERMISSION_UNGRANTED(true),
    DOZE_ENABLED(true),
    RESTRICTED_APPS_ENABLED,
    USER_SIGNED,
}

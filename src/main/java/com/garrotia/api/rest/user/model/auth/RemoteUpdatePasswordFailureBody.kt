package com.garrotia.api.rest.user.model.auth

import unnamed.Json

/**
 * Keys are snake_case, unlike the request's camelCase; any list may be null.
 */
data class RemoteUpdatePasswordFailureBody(
    @Json("current_password") val currentPasswordReasons: List<String>?,
    @Json("password") val newPasswordReasons: List<String>?,
    @Json("password_confirmation") val newPasswordConfirmationReasons: List<String>?
)

/*
 * Lists the distinct reasons a sign-in attempt can fail.
 */
package com.garrotia.signin.form.mapper

enum class SignInError {
    INVALID_CREDENTIALS,
    NETWORK_ISSUE,
    INVALID_TOKEN,
    REFRESH_TOKEN_EXPIRED
}

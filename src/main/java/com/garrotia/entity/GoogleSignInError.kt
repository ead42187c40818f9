/*
 * Ways a Google sign-in attempt can fail, with a DEFAULT fallback.
 */
package com.garrotia.entity

enum class GoogleSignInError {
    USER_CANCELLED, INTERRUPTED, UNSUPPORTED, DEFAULT
}

/*
 * Lists the three sign-in methods as distinct constants.
 */
package com.garrotia.signin.form

enum class SignInType {
    CREDENTIALS,
    GOOGLE,
    SSO
}

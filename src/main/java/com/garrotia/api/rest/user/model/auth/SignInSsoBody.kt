package com.garrotia.api.rest.user.model.auth

import unnamed.Json

/**
 * The only field is the code string, sent under the JSON key "code".
 */
data class SignInSsoBody(@Json("code") val code: String)

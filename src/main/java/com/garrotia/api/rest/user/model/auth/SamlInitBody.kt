package com.garrotia.api.rest.user.model.auth

import unnamed.Json

/**
 * The only field is the email, sent under the JSON key "email".
 */
data class SamlInitBody(@Json("email") val email: String)

package com.garrotia.service.api.model.signin

import unnamed.uc5

/**
 * Holds only the email, under uc5 key "email"; it is non-null.
 */
class ForgotPasswordRequest(@uc5("email") val email: String)

package com.garrotia.service.api.model.signin

import com.google.gson.annotations.SerializedName


/**
 * Holds only the email, under SerializedName key "email"; it is non-null.
 */
class ForgotPasswordRequest(@SerializedName("email") val email: String)

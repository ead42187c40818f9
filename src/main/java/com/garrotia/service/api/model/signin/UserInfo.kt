package com.garrotia.service.api.model.signin

import unnamed.e34

/**
 * Holds only the email address; no other user fields are carried.
 */
internal class UserInfo(
    @e34("email")
    val email: String
)

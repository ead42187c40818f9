package com.garrotia.entity.session

/**
 * The authentication method used to open a session.
 */
enum class SessionAuthMethod {
    /**
     * NONE expresses the lack of a method without a nullable type.
     */
    V1,
    UNIFIED,
    NONE
}

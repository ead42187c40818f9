/*
 * Tells the redaction processor whether a body came from a request or a response.
 */
package com.garrotia.service.apigraphql.okhttp.interceptor

enum class RedactSource {
    REQUEST,
    RESPONSE
}

/*
 * Exception carrying an HTTP status code plus an optional message.
 */
package com.garrotia.core.exception

class HttpErrorException(val httpCode: Int, message: String?) : Exception(message)

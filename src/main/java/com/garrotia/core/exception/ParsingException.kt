/*
 * Exception for a parsing failure, holding an optional message.
 */
package com.garrotia.core.exception

class ParsingException(message: String?) : Exception(message)

/*
 * Sealed base for conversation errors, so a when over its subtypes can be exhaustive.
 */
package com.garrotia.entity.conversation

sealed class ConversationException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

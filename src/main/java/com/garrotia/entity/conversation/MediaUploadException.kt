/*
 * Conversation error that, unlike the other subclasses here, forwards an optional message and
 * cause to the base.
 */
package com.garrotia.entity.conversation

class MediaUploadException(override val message: String? = null, override val cause: Throwable? = null) : ConversationException(message, cause)

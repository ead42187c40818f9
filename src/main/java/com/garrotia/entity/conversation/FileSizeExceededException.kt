/*
 * Parameterless ConversationException, a separate type from the plural FilesSizeExceededException.
 */
package com.garrotia.entity.conversation

class FileSizeExceededException : ConversationException()

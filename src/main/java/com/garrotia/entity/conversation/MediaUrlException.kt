/*
 * Parameterless conversation error identified only by its type.
 */
package com.garrotia.entity.conversation

class MediaUrlException : ConversationException()

/*
 * Conversation error with no message or cause; its type alone identifies it.
 */
package com.garrotia.entity.conversation

class FileCountExceededException : ConversationException()

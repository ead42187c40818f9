/*
 * Parameterless conversation error; its type alone marks the failure.
 */
package com.garrotia.entity.conversation

class UnsupportedMediaTypeException : ConversationException()

/*
 * Conversation error with no message or cause, told apart from the others only by its type.
 */
package com.garrotia.entity.conversation

class BranchOutException : ConversationException()

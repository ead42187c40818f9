/*
 * Parameterless conversation error whose type alone carries the failure reason.
 */
package com.garrotia.entity.conversation

class InvalidPhoneNumberException : ConversationException()

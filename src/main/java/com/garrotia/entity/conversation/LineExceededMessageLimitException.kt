/*
 * Conversation error carrying the exceeded LimitType, with a null message and cause.
 */
package com.garrotia.entity.conversation

class LineExceededMessageLimitException(val limitType: LimitType) : ConversationException()

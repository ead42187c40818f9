/*
 * Parameterless ConversationException that differs from FileSizeExceededException only in name and
 * type.
 */
package com.garrotia.entity.conversation

class FilesSizeExceededException : ConversationException()

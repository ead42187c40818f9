package com.garrotia.service.apigraphql.workspace

import com.apollographql.apollo.api.Error

/**
 * Mark-as-unread errors map to the message, same as its read counterpart.
 */
internal val MarkConversationAsUnreadGqlErrors = { err: Error -> err.message }

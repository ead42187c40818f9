package com.garrotia.service.apigraphql.workspace

import com.apollographql.apollo.api.Error

/**
 * Mark-as-read errors map to the message, same as its unread counterpart.
 */
internal val MarkConversationAsReadGqlErrors = { err: Error -> err.message }

package com.garrotia.service.apigraphql.workspace

import com.apollographql.apollo.api.Error

/**
 * Unread-count query errors map to the message, same as the rest.
 */
internal val GetUnreadConversationCountGqlErrors = { err: Error -> err.message }

package com.garrotia.service.apigraphql.workspace

import com.apollographql.apollo.api.Error

/**
 * Reopen errors map to the message, same as the bulk reopen variant.
 */
internal val ReopenConversationGqlErrors = { err: Error -> err.message }

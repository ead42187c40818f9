package com.garrotia.service.apigraphql.workspace

import com.apollographql.apollo.api.Error

/**
 * Single-conversation fetch errors map to the message like mutations do.
 */
internal val GetConversationGqlErrors = { err: Error -> err.message }

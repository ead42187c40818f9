package com.garrotia.service.apigraphql.workspace

import com.apollographql.apollo.api.Error

/**
 * Same message mapping as CloseConversationGqlErrors despite the call id.
 */
internal val CloseConversationWithCallIdGqlErrors = { err: Error -> err.message }

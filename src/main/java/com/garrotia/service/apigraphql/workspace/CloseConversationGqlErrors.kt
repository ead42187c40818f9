package com.garrotia.service.apigraphql.workspace

import com.apollographql.apollo.api.Error

/**
 * Close errors map to the message, identical to the call-id variant.
 */
internal val CloseConversationGqlErrors = { err: Error -> err.message }

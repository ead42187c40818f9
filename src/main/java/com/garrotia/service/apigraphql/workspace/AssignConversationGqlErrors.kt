package com.garrotia.service.apigraphql.workspace

import com.apollographql.apollo.api.Error

/**
 * Same mapping as every other operation here: the error's message.
 */
internal val AssignConversationGqlErrors = { err: Error -> err.message }

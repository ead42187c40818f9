package com.garrotia.service.apigraphql.workspace

import com.apollographql.apollo.api.Error

/**
 * Branch-out errors map exactly like all others, to the message.
 */
internal val BranchOutConversationGqlErrors = { err: Error -> err.message }

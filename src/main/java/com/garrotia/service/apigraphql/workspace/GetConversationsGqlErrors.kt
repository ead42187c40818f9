package com.garrotia.service.apigraphql.workspace

import com.apollographql.apollo.api.Error

/**
 * List fetch errors use the same message mapping as single fetches.
 */
internal val GetConversationsGqlErrors = { err: Error -> err.message }

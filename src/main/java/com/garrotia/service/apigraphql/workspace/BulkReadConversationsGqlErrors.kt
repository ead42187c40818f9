package com.garrotia.service.apigraphql.workspace

import com.apollographql.apollo.api.Error

/**
 * Bulk read errors map to the message, same as single operations.
 */
internal val BulkReadConversationsGqlErrors = { err: Error -> err.message }

package com.garrotia.service.apigraphql.workspace

import com.apollographql.apollo.api.Error

/**
 * Bulk reopen errors use the shared message mapping unchanged.
 */
internal val BulkReopenConversationsGqlErrors = { err: Error -> err.message }

package com.garrotia.service.apigraphql.workspace

import com.apollographql.apollo.api.Error

/**
 * Bulk unread errors use the shared message mapping unchanged.
 */
internal val BulkUnreadConversationsGqlErrors = { err: Error -> err.message }

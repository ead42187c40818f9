package com.garrotia.service.apigraphql.workspace

import unnamed.qk0

/**
 * Bulk unread errors use the shared b() mapping unchanged.
 */
internal val BulkUnreadConversationsGqlErrors = { err: qk0 -> err.b() }

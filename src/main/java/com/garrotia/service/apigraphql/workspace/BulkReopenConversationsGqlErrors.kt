package com.garrotia.service.apigraphql.workspace

import unnamed.qk0

/**
 * Bulk reopen errors use the shared b() mapping unchanged.
 */
internal val BulkReopenConversationsGqlErrors = { err: qk0 -> err.b() }

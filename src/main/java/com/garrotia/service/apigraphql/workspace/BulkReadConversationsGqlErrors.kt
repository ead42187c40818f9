package com.garrotia.service.apigraphql.workspace

import unnamed.qk0

/**
 * Bulk read errors map through b(), same as single operations.
 */
internal val BulkReadConversationsGqlErrors = { err: qk0 -> err.b() }

package com.garrotia.service.apigraphql.workspace

import unnamed.qk0

/**
 * Bulk close shares the single-error mapping; no per-item handling here.
 */
internal val BulkCloseConversationsGqlErrors = { err: qk0 -> err.b() }

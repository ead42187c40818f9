package com.garrotia.service.apigraphql.workspace

import unnamed.qk0

/**
 * Reopen errors map through b(), same as the bulk reopen variant.
 */
internal val ReopenConversationGqlErrors = { err: qk0 -> err.b() }

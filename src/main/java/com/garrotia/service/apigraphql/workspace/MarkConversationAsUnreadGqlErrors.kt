package com.garrotia.service.apigraphql.workspace

import unnamed.qk0

/**
 * Mark-as-unread errors map through b(), same as its read counterpart.
 */
internal val MarkConversationAsUnreadGqlErrors = { err: qk0 -> err.b() }

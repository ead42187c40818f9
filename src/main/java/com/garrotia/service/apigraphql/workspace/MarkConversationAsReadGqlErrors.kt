package com.garrotia.service.apigraphql.workspace

import unnamed.qk0

/**
 * Mark-as-read errors map through b(), same as its unread counterpart.
 */
internal val MarkConversationAsReadGqlErrors = { err: qk0 -> err.b() }

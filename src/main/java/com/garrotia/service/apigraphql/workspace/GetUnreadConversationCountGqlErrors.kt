package com.garrotia.service.apigraphql.workspace

import unnamed.qk0

/**
 * Unread-count query errors map through b(), same as the rest.
 */
internal val GetUnreadConversationCountGqlErrors = { err: qk0 -> err.b() }

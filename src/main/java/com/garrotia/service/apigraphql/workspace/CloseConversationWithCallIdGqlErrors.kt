package com.garrotia.service.apigraphql.workspace

import unnamed.qk0

/**
 * Same b() mapping as CloseConversationGqlErrors despite the call id.
 */
internal val CloseConversationWithCallIdGqlErrors = { err: qk0 -> err.b() }

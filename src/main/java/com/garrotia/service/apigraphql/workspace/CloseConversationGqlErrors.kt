package com.garrotia.service.apigraphql.workspace

import unnamed.qk0

/**
 * Close errors map through b(), identical to the call-id variant.
 */
internal val CloseConversationGqlErrors = { err: qk0 -> err.b() }

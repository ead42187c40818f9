package com.garrotia.service.apigraphql.workspace

import unnamed.qk0

/**
 * Same mapping as every other operation here: the error's b() result.
 */
internal val AssignConversationGqlErrors = { err: qk0 -> err.b() }

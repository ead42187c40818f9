package com.garrotia.service.apigraphql.workspace

import unnamed.qk0

/**
 * Single-conversation fetch errors map through b() like mutations do.
 */
internal val GetConversationGqlErrors = { err: qk0 -> err.b() }

package com.garrotia.service.apigraphql.workspace

import unnamed.qk0

/**
 * Branch-out errors map exactly like all others, through b().
 */
internal val BranchOutConversationGqlErrors = { err: qk0 -> err.b() }

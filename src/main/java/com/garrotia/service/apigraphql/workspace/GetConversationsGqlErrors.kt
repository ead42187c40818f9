package com.garrotia.service.apigraphql.workspace

import unnamed.qk0

/**
 * List fetch errors use the same b() mapping as single fetches.
 */
internal val GetConversationsGqlErrors = { err: qk0 -> err.b() }

package com.garrotia.service.apigraphql.workspace

import unnamed.qk0

/**
 * Closing-time query errors map through b() like every other operation.
 */
internal val GetCustomerServiceWindowClosingTimeGqlErrors = { err: qk0 -> err.b() }

package com.garrotia.service.apigraphql.workspace

import com.apollographql.apollo.api.Error

/**
 * Closing-time query errors map to the message like every other operation.
 */
internal val GetCustomerServiceWindowClosingTimeGqlErrors = { err: Error -> err.message }

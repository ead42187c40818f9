package com.garrotia.service.apigraphql.workspace

import unnamed.GqlError

/**
 * Keeps only the message text of a GraphQL error and drops its other fields.
 */
private val GqlErrorMessage = { error: GqlError -> error.message }

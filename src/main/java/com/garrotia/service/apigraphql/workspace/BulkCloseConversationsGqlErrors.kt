/*
 * Maps a bulk-close GraphQL error to its message text.
 */
package com.garrotia.service.apigraphql.workspace

import com.apollographql.apollo.api.Error

internal val BulkCloseConversationsGqlErrors = { err: Error -> err.message }

/*
 * Keeps a file-private function that returns an Apollo error's message.
 */
package com.garrotia.service.apigraphql.workspace

import com.apollographql.apollo.api.Error

private val GqlErrorMessage = { error: Error -> error.message }

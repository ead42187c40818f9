package com.garrotia.service.apigraphql.apollo

/**
 * The realtime socket can't authenticate: there is no access token to give AppSync yet.
 */
class ApolloAuthException(message: String) : Exception(message)

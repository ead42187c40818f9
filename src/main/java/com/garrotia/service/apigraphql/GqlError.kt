/*
 * Error type names matched against the errorType entry of GraphQL errors.
 */
package com.garrotia.service.apigraphql

enum class GqlError {
    VALIDATION_ERROR
}

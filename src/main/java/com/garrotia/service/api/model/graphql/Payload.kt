/*
 * Holds a GraphQL request body: query text, operation name and string-only variables, all
 * defaulting to null.
 */
package com.garrotia.service.api.model.graphql

import com.google.gson.annotations.SerializedName

data class Payload(
    @SerializedName("variables") val variables: Map<String, String>? = null,
    @SerializedName("query") val query: String? = null,
    @SerializedName("operationName") val operationName: String? = null,
)
